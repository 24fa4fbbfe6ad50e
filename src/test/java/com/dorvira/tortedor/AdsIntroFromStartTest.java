package com.dorvira.tortedor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * To a user who is not premium (consent given): the first start goes straight on, a later start shows the splash ad on the start
 * screen; MainActivity shows the intro interstitial once to a user of an earlier version (whose explorer wrote key_first_app).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsIntroFromStartTest {

    @Test
    public void splashAdShowsFromTheSecondStart() throws Exception {
        AdsWait.consentGivenEarlier();
        assertTrue("no splash ad at the first start", !splashShown());
        Robolectric.buildActivity(MainActivity.class, started.getNextStartedActivity()).setup().pause().stop().destroy();
        assertTrue("the second start shows the splash ad", splashShown());
    }

    @Test
    public void introAdShowsOnceToAUserOfAnEarlierVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(app.getString(R.string.key_first_app), false).commit();
        AdsWait.consentGivenEarlier();
        assertTrue("the splash ad was shown on the start screen", splashShown());
        Dialog splash = ShadowDialog.getLatestDialog();

        Robolectric.buildActivity(MainActivity.class, started.getNextStartedActivity()).setup();
        String shown = app.getString(R.string.key_intro_ad_showed);
        assertTrue("the intro ad was displayed", AdsWait.until(() -> prefs.getBoolean(shown, false)));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue("the intro ad is on screen", intro != splash && intro.isShowing());
    }

    private ShadowActivity started;

    /** A launcher start: whether a splash ad showed on the start screen (it is closed) before the start went on. */
    private boolean splashShown() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        StartTest.prepareDevice();
        // what the earlier screens started is behind
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // the ads' time limit runs on the wall clock; a test machine builds the screens slowly
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_itst_load_limit", 60_000L));
        started = shadowOf(Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get());
        // the start asks for consent and starts the ad SDK first
        assertTrue("StartActivity went on", AdsWait.until(() -> {
            if (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            return started.peekNextStartedActivity() != null;
        }));
        return ShadowDialog.getLatestDialog() != before;
    }
}
