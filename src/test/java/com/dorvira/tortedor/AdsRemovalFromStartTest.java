package com.dorvira.tortedor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdPrefs;
import app.archive.ui.ArchiveExplorerFragment;
import app.calnotix.RemoveAdDialog;
import app.fileselect.FileListState;
import entries.NativeAdEntry;

/**
 * The main screen's ad-removal button opens the offer, which follows the connection while it is open; a watched rewarded ad
 * starts the ad-free period, in which the list shows no native ad and the action bar no ad-removal button.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsRemovalFromStartTest {

    @Test
    public void watchedRewardedAdRemovesAds() throws Exception {
        AdsWait.consentGivenEarlier();
        String[] files = new String[30];
        for (int i = 0; i < files.length; i++) {
            files[i] = String.format("file%02d.txt", i);
        }
        ArchiveExplorerFragment explorer = StartTest.startIn("many", files);
        MainActivity main = (MainActivity) explorer.getActivity();
        // the list's native ad loads beside the first listing; the folders listed after it hold it
        assertTrue(AdsWait.until(() -> ((FileListState) explorer.viewModel.state.getValue()).fileNativeAd != null));
        // and so does the sticky ad, which shows once the list is scrolled past the list's ad
        assertTrue(AdsWait.until(() -> ((FileListState) explorer.viewModel.state.getValue()).stickyNativeAd != null));
        StartTest.tap(explorer, "many");
        assertTrue(StartTest.row(explorer, "file29.txt") >= 0);
        assertTrue("the list shows its native ad", adRows(explorer) == 1);
        // scrolled to, its row shows the ad's view in the row's frame
        android.widget.AdapterView<?> list = StartTest.list(explorer);
        for (int i = 0; i < explorer.adapter.getCount(); i++) {
            if (explorer.adapter.getItem(i) instanceof NativeAdEntry) {
                list.setSelection(i);
            }
        }
        assertTrue("the ad row holds the ad's view", AdsWait.until(() -> adFrame(list) != null && adFrame(list).getChildCount() == 1));
        assertTrue("past the list's ad, the sticky ad shows", AdsWait.until(() -> explorer.stickyBannerHolder.getVisibility() == View.VISIBLE
                && explorer.stickyBannerHolder.getChildCount() == 1));
        assertFalse(AdPrefs.isAdRemoved(main));

        RemoveAdDialog offer = openOffer(main, null);
        // the connection drops while the offer is open: it shows the network alert instead of the ad button
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo network = ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("the offer shows the network alert", AdsWait.until(() -> offer.binding.networkAlertView.getVisibility() == View.VISIBLE));
        connectivity.setActiveNetworkInfo(network);
        offer.binding.closeButton.performClick();

        RemoveAdDialog again = openOffer(main, offer);
        again.binding.requestRewardButton.performClick();
        assertTrue("the rewarded ad is on screen", AdsWait.until(() -> ShadowDialog.getLatestDialog() != again.getDialog()));
        Dialog rewarded = ShadowDialog.getLatestDialog();
        rewarded.dismiss();
        assertTrue("the reward removes ads", AdsWait.until(() -> AdPrefs.isAdRemoved(main)));
        assertTrue("the action bar hides its ad-removal button", AdsWait.until(() -> main.calnoTixButton.getVisibility() == View.GONE));

        main.getOnBackPressedDispatcher().onBackPressed();
        StartTest.tap(explorer, "many");
        assertTrue(StartTest.row(explorer, "file29.txt") >= 0);
        assertTrue("no native ad in the list while ads are removed", adRows(explorer) == 0);
    }

    /** Taps the action bar's ad-removal button: the offer that opens (another than shown). */
    private static RemoveAdDialog openOffer(MainActivity main, RemoveAdDialog shown) throws InterruptedException {
        main.findViewById(R.id.actionbarCalnoTix).performClick();
        assertTrue("the offer opens", AdsWait.until(() -> main.getSupportFragmentManager().findFragmentByTag("g") instanceof RemoveAdDialog
                && main.getSupportFragmentManager().findFragmentByTag("g") != shown));
        return (RemoveAdDialog) main.getSupportFragmentManager().findFragmentByTag("g");
    }

    private static android.widget.FrameLayout adFrame(android.widget.AdapterView<?> list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getTag() instanceof app.ui.filelist.NativeAdHolder) {
                return ((app.ui.filelist.NativeAdHolder) list.getChildAt(i).getTag()).container;
            }
        }
        return null;
    }

    private static int adRows(ArchiveExplorerFragment explorer) {
        int ads = 0;
        for (int i = 0; i < explorer.adapter.getCount(); i++) {
            ads += explorer.adapter.getItem(i) instanceof NativeAdEntry ? 1 : 0;
        }
        return ads;
    }
}
