package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ad.data.AdManager;
import ad.data.InterstitialAd2;
import ad.result.AdListener;
import adconfig.AdUnitConfig;
import app.archive.ui.ArchiveExplorerFragment;

/**
 * Job 7: the image viewer starts the periodic interstitial loader; its gate shows the loaded ad
 * before the viewer goes on, and hears when it is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsViewerInterstitialTest {

    static final class Recorder implements AdListener {
        final List<String> calls = new ArrayList<>();
        public void onLoaded() { calls.add("done"); }
        public void onLoadStarted() { }
        public void onAdLoaded(String info) { }
        public void onLoadFailed() { calls.add("failed"); }
        public void onDisplayed(String info) { calls.add("displayed"); }
        public void onHidden(String info) { calls.add("hidden"); }
        public void onDisplayFailed(String info) { calls.add("displayFailed"); }
    }


    @Test
    public void viewerLoadsTheInterstitialAndShowsItBeforeGoingOn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("ump_stand_in", 0).edit().putInt("status", 3).commit();
        ArchiveExplorerFragment explorer = ExplorerStartJobsTest.startIn("pics", "b.jpg");
        ExplorerStartJobsTest.tap(explorer, "pics");
        ExplorerStartJobsTest.tap(explorer, "b.jpg");
        Intent open = shadowOf(explorer.getActivity()).getNextStartedActivity();
        TortedorImageViewerActivity viewer = Robolectric.buildActivity(TortedorImageViewerActivity.class, open).setup().get();
        InterstitialAd2 unit = AdUnitConfig.INSTANCE.get(viewer).getInterstitialUnit();
        assertTrue("the viewer's loader loaded the interstitial", AdsWait.until(() -> AdManager.isReady(unit)));

        Recorder afterAd = new Recorder();
        viewer.viewerCleaner.run(viewer, viewer, afterAd);
        assertTrue(AdsWait.until(() -> afterAd.calls.contains("displayed")));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(AdsWait.until(() -> afterAd.calls.contains("hidden")));
        assertEquals(List.of("displayed", "hidden"), afterAd.calls);
    }
}
