package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ad.result.AdState;
import app.ads.MrecExitDialog;

/** Back on the main screen, once at the top folder, asks to exit in a dialog that holds the MREC; its exit button closes the app. */
@RunWith(RobolectricTestRunner.class)
public class AdsExitDialogFromStartTest {

    @Test
    public void backAtTheTopShowsTheExitDialogWithTheMrec() throws Exception {
        AdsWait.consentGivenEarlier();
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue("the exit MREC is ready", AdsWait.until(() -> MrecExitDialog.STATE.get() == AdState.LOAD_SUCCEED
                || MrecExitDialog.STATE.get() == AdState.SHOW_SUCCEED));

        // back climbs from the start folder up to "/", then asks to exit
        for (int i = 0; i < 8 && !(ShadowDialog.getLatestDialog() instanceof MrecExitDialog); i++) {
            String folder = main.explorerFragment.currentPath;
            main.getOnBackPressedDispatcher().onBackPressed();
            AdsWait.until(() -> ShadowDialog.getLatestDialog() instanceof MrecExitDialog || !folder.equals(main.explorerFragment.currentPath));
        }
        assertTrue("the exit dialog is on screen", ShadowDialog.getLatestDialog() instanceof MrecExitDialog
                && ShadowDialog.getLatestDialog().isShowing());
        MrecExitDialog dialog = (MrecExitDialog) ShadowDialog.getLatestDialog();
        assertEquals("the MREC in the dialog", 1, ((ViewGroup) dialog.findViewById(R.id.ad_mrec_container)).getChildCount());
        dialog.findViewById(R.id.mrec_dialog_confirm).performClick();
        assertTrue(main.isFinishing());
    }
}
