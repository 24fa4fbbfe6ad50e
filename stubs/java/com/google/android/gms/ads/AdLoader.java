/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads one native placeholder ad per request and hands it to the native listener. */
public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    /**
     * Kept but never read here, whereas Google Mobile Ads applies these options to the native ads
     * it loads.
     */
    private final NativeAdOptions options;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
        this.options = builder.options;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Each call ignores the request and delivers a placeholder ad after a fixed delay, unlike
     * Google Mobile Ads, which fetches an ad over the network and can fail with no fill.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        long start = SystemClock.elapsedRealtime();
        Placeholder.later(() -> {
            loading = false;
            if (nativeListener == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "No native ad listener was registered.", "com.google.android.gms.ads", null));
                }
                return;
            }
            NativeAd ad = NativeAd.placeholder(context, adUnitId, ResponseInfo.placeholder(SystemClock.elapsedRealtime() - start), adListener);
            nativeListener.onNativeAdLoaded(ad);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
