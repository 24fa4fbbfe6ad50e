/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.mediation.ads;

import com.applovin.sdk.AppLovinSdk;
import android.app.Activity;
import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.PlaceholderAd;
import com.google.android.gms.ads.Placeholder;

/** The stand-in's common part of the interstitial and rewarded placeholders. */
public abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    protected MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;
    private boolean destroyed;

    protected MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Never fails once the SDK is started, unlike the real SDK, which can report no fill or a
     * network error.
     */
    public void loadAd() {
        long start = SystemClock.elapsedRealtime();
        PlaceholderAd.later(() -> {
            if (destroyed) {
                return;
            }
            if (!AppLovinSdk.started()) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, PlaceholderAd.notInitialized());
                }
                return;
            }
            loaded = new PlaceholderAd(format, adUnitId, SystemClock.elapsedRealtime() - start);
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return loaded != null && !destroyed;
    }

    public void showAd(Activity activity) {
        showAd(null, activity);
    }

    public void showAd(String placement, Activity activity) {
        MaxAd ad = loaded;
        if (ad == null || destroyed || activity == null) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad != null ? ad : new PlaceholderAd(format, adUnitId, 0), error(-24, "Attempting to show ad that is not ready"));
            }
            return;
        }
        loaded = null;
        Placeholder.showFullScreen(activity, "Ad", () -> {
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        }, () -> {
            onClosed(ad);
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
        // the SDK reports the show once its ad screen is up, not in the caller's turn
        PlaceholderAd.later(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    /** Runs when the placeholder is closed, before onAdHidden. */
    protected void onClosed(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
    }

    public static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public long getRequestLatencyMillis() {
                // Always 0 in this stub, while the real SDK's errors carry the request's latency.
                return 0;
            }
        };
    }
}
