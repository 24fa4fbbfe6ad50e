/*
 * The interstitial load callback of InterstitialCache: a failure forwards the LoadAdError, a
 * success wraps the ad's response info and the two InterstitialAction modes (0 binds the
 * callbacks, 1 shows) into a LoadedFullScreenAd.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.cache.InterstitialAction;
import ads.cache.LoadFailureCallback;
import ads.cache.LoadSuccessCallback;
import ads.cache.LoadedFullScreenAd;

public final class bf_2 extends InterstitialAdLoadCallback {
    public final LoadSuccessCallback onSuccess;
    public final LoadFailureCallback onFailure;

    public bf_2(LoadSuccessCallback onSuccess, LoadFailureCallback onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        onFailure.invoke(loadAdError);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        onSuccess.invoke(new LoadedFullScreenAd(ad.getResponseInfo(), new InterstitialAction(ad, 0), new InterstitialAction(ad, 1)));
    }
}
