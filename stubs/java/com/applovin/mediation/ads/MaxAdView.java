/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.PlaceholderAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.Placeholder;

import java.util.HashMap;
import java.util.Map;

/** A banner or MREC: loading puts a placeholder box inside; auto-refresh is a flag only. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat format) {
        this(adUnitId, format, AppLovinSdk.applicationContext());
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getAdFormat() {
        return format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    /**
     * Always serves a zero-revenue placeholder one delay later once the SDK is started, unlike the
     * real SDK, which requests an ad over the network and can report no fill.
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
            MaxAd ad = new PlaceholderAd(format, adUnitId, SystemClock.elapsedRealtime() - start);
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(Placeholder.view(getContext(), "Ad", () -> {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }), new LayoutParams(Math.round(format.getWidth() * density), Math.round(format.getHeight() * density)));
            if (listener != null) {
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    /**
     * Only a flag in this stub, which never reloads, while the real banner refreshes itself on a
     * timer.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
