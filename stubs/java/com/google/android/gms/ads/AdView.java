/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A banner or MREC: loading puts a placeholder box inside and reports loaded, impression and paid. */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Ignores the request and always fills after a fixed delay, then reports an impression and a
     * zero-value paid event at once, unlike Google Mobile Ads, which can fail to fill and waits
     * for the ad to be seen.
     */
    public void loadAd(AdRequest request) {
        long start = SystemClock.elapsedRealtime();
        Placeholder.later(() -> {
            if (destroyed) {
                return;
            }
            if (adSize == null || adUnitId == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "The ad size and ad unit ID must be set before loadAd is called.", "com.google.android.gms.ads", null));
                }
                return;
            }
            responseInfo = ResponseInfo.placeholder(SystemClock.elapsedRealtime() - start);
            removeAllViews();
            addView(Placeholder.view(getContext(), "Ad", () -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }), new LayoutParams(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext())));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(Placeholder.noRevenue());
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
