/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Placeholder;

public abstract class InterstitialAd extends FullScreenAd {
    protected InterstitialAd(String adUnitId, long latencyMillis) {
        super(adUnitId, latencyMillis);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        long start = SystemClock.elapsedRealtime();
        Placeholder.later(() -> callback.onAdLoaded(new InterstitialAd(adUnitId, SystemClock.elapsedRealtime() - start) {
        }));
    }

    public void show(Activity activity) {
        showPlaceholder(activity, "Ad", null);
    }
}
