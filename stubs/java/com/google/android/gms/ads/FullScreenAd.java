/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

import android.app.Activity;

/** The stand-in's common part of the interstitial, app-open and rewarded placeholders. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId, long latencyMillis) {
        this.adUnitId = adUnitId;
        this.responseInfo = ResponseInfo.placeholder(latencyMillis);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /** Shows the placeholder once; onClosed runs before the dismissal is reported. */
    protected void showPlaceholder(Activity activity, String label, Runnable onClosed) {
        FullScreenContentCallback cb = callback;
        if (shown || activity == null || activity.isFinishing()) {
            if (cb != null) {
                cb.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 4, shown ? "The ad has already been shown." : "The activity is not available.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        Placeholder.showFullScreen(activity, label, () -> {
            if (callback != null) {
                callback.onAdClicked();
            }
        }, () -> {
            if (onClosed != null) {
                onClosed.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        // the SDK reports the show once its ad screen is up, not in the caller's turn
        Placeholder.later(() -> {
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(Placeholder.noRevenue());
            }
        });
    }
}
