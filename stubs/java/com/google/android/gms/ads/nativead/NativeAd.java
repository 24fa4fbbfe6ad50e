/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.Placeholder;
import com.google.android.gms.ads.ResponseInfo;

public abstract class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final ResponseInfo responseInfo;
    private final AdListener adListener;
    private OnPaidEventListener paidListener;
    private boolean destroyed;

    protected NativeAd(String headline, String body, String callToAction, Image icon, ResponseInfo responseInfo, AdListener adListener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.responseInfo = responseInfo;
        this.adListener = adListener;
    }

    /** The stand-in's native ad: plain words and a grey icon. */
    public static NativeAd placeholder(Context context, String adUnitId, ResponseInfo responseInfo, AdListener adListener) {
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        Image image = new Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
        return new NativeAd("Ad", "Placeholder ad", "Open", image, responseInfo, adListener) {
        };
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /**
     * Only flags the ad so that later impressions and clicks are dropped, whereas Google Mobile
     * Ads also frees the ad's resources.
     */
    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView when the ad is shown in it. */
    void recordImpression() {
        if (destroyed) {
            return;
        }
        if (adListener != null) {
            adListener.onAdImpression();
        }
        // Paid events here always carry zero US dollars at unknown precision, whereas Google
        // Mobile Ads reports what the impression earned.
        if (paidListener != null) {
            paidListener.onPaidEvent(Placeholder.noRevenue());
        }
    }

    void recordClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
        }
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
