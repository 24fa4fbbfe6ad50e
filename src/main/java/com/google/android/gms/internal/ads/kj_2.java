/*
 * One of the app's merged classes (its callers name it by this build name): the listeners of the
 * intro interstitial. Kind 16 is MainActivity's: once the intro ad is displayed or hidden it is
 * marked as shown, and a display also counts toward the ad-removal offer. Kind 17 is
 * StartActivity's: when the splash ad is over, skipped or failed, the start goes on to
 * MainActivity, once.
 */
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.result.AdListener;
import app.ads.AdPrefs;

public final class kj_2 implements AdListener {
    public final Object b;
    public final int a;
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public kj_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    private void markIntroShown() {
        MainActivity activity = (MainActivity) b;
        SharedPreferences preferences = activity.preferences;
        preferences.edit().putBoolean(activity.getString(R.string.key_intro_ad_showed), true).apply();
    }

    private void goOn() {
        if (a == 17 && finished.compareAndSet(false, true)) {
            StartActivity activity = (StartActivity) b;
            if (!activity.isFinishing()) {
                activity.goToMain();
            }
        }
    }

    @Override
    public void onLoaded() {
        goOn();
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onAdLoaded(String info) {
    }

    @Override
    public void onLoadFailed() {
        goOn();
    }

    @Override
    public void onDisplayed(String info) {
        if (a == 16) {
            markIntroShown();
            AdPrefs.incrementInterstitialDismissCount();
        }
    }

    @Override
    public void onHidden(String info) {
        if (a == 16) {
            markIntroShown();
        }
        goOn();
    }

    @Override
    public void onDisplayFailed(String info) {
        goOn();
    }
}
