/*
 * Callback run with a Boolean. True closes the listener right away. False restarts the dialog's
 * AdShowTask job with the listener, then shows the interstitial if it is ready.
 */
package app.ad.collect;

import android.app.Activity;

import ad.model.InterstitialAd;
import ad.model.InterstitialAdManager;
import ads.result.AdListener;
import job.state.c0_2;

public final class AdDialogLambda implements cg.l {
    public final long delayMillis;
    public final Activity activity;
    public final AdListener callback;
    public final AdController2 dialog;

    public AdDialogLambda(long delayMillis, Activity activity, AdListener adCallback, AdController2 adDialog) {
        this.delayMillis = delayMillis;
        this.activity = activity;
        this.callback = adCallback;
        this.dialog=adDialog;

    }

    public final Object invoke(Object obj) {
        // The cast unboxes the argument, so a null or non-Boolean argument throws before either
        // branch runs.
        boolean cancelled = (Boolean) obj;
        AdListener listener = (AdListener) this.callback;
        if (cancelled) {
            listener.onClosed();
        } else {
            AdController2 dialog = (AdController2) this.dialog;
            InterstitialAd ad = dialog.adFlow;
            // The old job is passed to b before a new one replaces it in dialog.job. When the ad
            // is not ready, the task still starts but nothing is shown.
            dialog.job.b(null);
            dialog.job = c0_2.y(dialog.scope, null, new AdShowTask(dialog, listener, delayMillis, activity, null), 3);

            if (InterstitialAdManager.isReady(ad))  InterstitialAdManager.show(ad,activity);

        }
        return mf.a0_2.a;
    }
}
