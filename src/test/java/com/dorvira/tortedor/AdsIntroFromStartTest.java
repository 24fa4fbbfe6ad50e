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
import org.robolectric.shadows.ShadowDialog;

/** Job 3: on a later start, the splash ad shows on the start screen and MainActivity the intro interstitial, to a user who is not premium (consent given). */
@RunWith(RobolectricTestRunner.class)
public class AdsIntroFromStartTest {

    @Test
    public void introAdShowsWhenMainOpensForAFreeUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(app.getString(R.string.key_first_app), false).commit();
        AdsWait.consentGivenEarlier();
        // the intro's time limit runs on the wall clock; a test machine builds the main screen slowly
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_itst_load_limit", 60_000L));
        StartTest.prepareDevice();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // the splash ad shows on the start screen (the start asks for consent and starts the ad SDK first); closing it goes on
        assertTrue("StartActivity went on", AdsWait.until(() -> {
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().dismiss();
            }
            return shadowOf(start).peekNextStartedActivity() != null;
        }));
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue("the splash ad was shown on the start screen", splash != null);

        Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        String shown = app.getString(R.string.key_intro_ad_showed);
        assertTrue("the intro ad was displayed", AdsWait.until(() -> prefs.getBoolean(shown, false)));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue("the intro ad is on screen", intro != splash && intro.isShowing());
    }
}
