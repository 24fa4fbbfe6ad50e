/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.mediation.nativeAds;

import com.applovin.sdk.AppLovinSdk;
import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.PlaceholderAd;

import java.util.HashSet;
import java.util.Set;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Set<MaxAd> loaded = new HashSet<>();
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /** Loads without a view: the app renders the ad later with render. */
    public void loadAd() {
        long start = SystemClock.elapsedRealtime();
        PlaceholderAd.later(() -> {
            if (destroyed) {
                return;
            }
            if (!AppLovinSdk.started()) {
                if (listener != null) {
                    listener.onNativeAdLoadFailed(adUnitId, PlaceholderAd.notInitialized());
                }
                return;
            }
            MaxAd ad = new PlaceholderAd(MaxAdFormat.NATIVE, adUnitId, SystemClock.elapsedRealtime() - start);
            loaded.add(ad);
            if (listener != null) {
                listener.onNativeAdLoaded(null, ad);
            }
        });
    }

    /** Fills the view with a loaded ad; false when the ad is not one of this loader's. */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (destroyed || view == null || !loaded.contains(ad)) {
            return false;
        }
        view.fill(() -> {
            if (listener != null) {
                listener.onNativeAdClicked(ad);
            }
        });
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        return true;
    }

    public void destroy(MaxAd ad) {
        loaded.remove(ad);
    }

    public void destroy() {
        destroyed = true;
        loaded.clear();
    }
}
