package com.dorvira.tortedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.data.AdManager;
import ad.data.InterstitialAd2;
import adconfig.AdUnitConfig;

/** The return ad, loaded while the app is in front, shows on the main screen when the app comes back after 30 s or more away. */
@RunWith(RobolectricTestRunner.class)
public class AdsReturnAdFromStartTest {

    /** The user leaves and comes back: a stopped activity comes back through onRestart, as Android brings it back. */
    static void awayFor(ActivityController<MainActivity> main, int seconds) throws InterruptedException {
        main.pause().stop();
        // ProcessLifecycleOwner reports the stop after its 700 ms delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        main.restart().resume();
        // the premium check answers from a worker thread: give it real time before the looper's clock runs past the ad's 100 ms load
        Thread.sleep(500);
    }

    @Test
    public void returnAdShowsWhenTheAppComesBack() throws Exception {
        // the host's part: Android creates the manifest's providers at process start (androidx.startup's starts ProcessLifecycleOwner)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        AdsWait.consentGivenEarlier();
        StartTest.prepareDevice();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        assertTrue(AdsWait.until(() -> shadowOf(start.get()).peekNextStartedActivity() != null));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start.get()).getNextStartedActivity()).setup();
        start.pause().stop().destroy();
        InterstitialAd2 unit = AdUnitConfig.INSTANCE.get(main.get()).getInterstitialUnit();
        assertTrue(AdsWait.until(AdManager::isInitialized));
        // the process's start came before the ad SDK was up: the screen in front loads the return ad once it is
        assertTrue("loaded while the app is in front", AdsWait.until(() -> AdManager.isReady(unit)));
        Dialog before = ShadowDialog.getLatestDialog();

        // the first absence after the start
        awayFor(main, 31);
        assertTrue("the return ad is on screen", AdsWait.until(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing() && !AdManager.isReady(unit)));
    }
}
