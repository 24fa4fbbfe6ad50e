package com.dorvira.tortedor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdPrefs;
import app.calnotix.RemoveAdDialog;

/** Job 5: the main screen's ad-removal button opens the offer; a watched rewarded ad starts the ad-free period. */
@RunWith(RobolectricTestRunner.class)
public class AdsRemovalFromStartTest {


    @Test
    public void watchedRewardedAdRemovesAds() throws Exception {
        AdsWait.consentGivenEarlier();
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertFalse(AdPrefs.isAdRemoved(main));

        main.findViewById(R.id.actionbarCalnoTix).performClick();
        assertTrue("the offer opens", AdsWait.until(() -> main.getSupportFragmentManager().findFragmentByTag("g") instanceof RemoveAdDialog));
        RemoveAdDialog offer = (RemoveAdDialog) main.getSupportFragmentManager().findFragmentByTag("g");
        offer.binding.requestRewardButton.performClick();
        assertTrue("the rewarded ad is on screen", AdsWait.until(() -> ShadowDialog.getLatestDialog() != offer.getDialog()));
        Dialog rewarded = ShadowDialog.getLatestDialog();
        rewarded.dismiss();
        assertTrue("the reward removes ads", AdsWait.until(() -> AdPrefs.isAdRemoved(main)));
    }
}
