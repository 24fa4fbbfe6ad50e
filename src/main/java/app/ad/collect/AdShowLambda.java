/*
 * Consent callback that decides whether to show the interstitial now. Each of these ends with
 * onClosed and no show: a cancelled result, an ad that is not ready, a true forceShow, removed
 * ads, or a post-intro delay that is still running. Otherwise the loader and the previous show job
 * are stopped, a LoginCoroutine of kind 9 is launched on the state's scope, and the ad is shown.
 */
package app.ad.collect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;

import ad.data.InterstitialAd2;
import ads.result.AdListener;
import app.ads.AdPrefs;
import app.login.LoginCoroutine;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class AdShowLambda implements Function1 {
    public final AdController state;
    public final AdListener callback;
    public final boolean forceShow;
    public final Activity activity;
    public final LifecycleOwner owner;

    public AdShowLambda(AdController state, AdListener callback, boolean forceShow, Activity activity, LifecycleOwner owner) {
        this.state = state;
        this.callback = callback;
        this.forceShow = forceShow;
        this.activity=activity;
        this.owner=owner;
    }

    public final Object invoke(Object obj) {
        // The state's prefs field holds the interstitial and its adManager field holds the loader;
        // both are cast here.
        InterstitialAd2 interstitialAd = (InterstitialAd2) state.prefs;
        AdManager manager = (AdManager) state.adManager;
        AdController adState = (AdController) this.state;

        boolean cancelled = ((Boolean) obj).booleanValue();

        if (cancelled) {
            // Cancelling also stops the background loader before the listener is closed.
            manager.cancelPending();
            callback.onClosed();
        } else {
            Flow flow = ad.data.AdManager.eventChannel;
            if (!ad.data.AdManager.isReady(interstitialAd)) {
                callback.onClosed();
            } else if (forceShow) {
                callback.onClosed();
            } else if (AdPrefs.isAdRemoved(activity)) {
                callback.onClosed();
            } else {
                final Context permissionScope = TorteDorAndroid.instance;
                SharedPreferences sharedPrefs = AdPrefs.getPreferences();
                long dismissMs = sharedPrefs.getLong("ad_intro_dismissed_key", -1L);
                // A negative stored time means no intro dismissal was recorded, so the delay check
                // is skipped.
                if (dismissMs >= 0L) {
                    FirebaseRemoteConfig getInstance = FirebaseRemoteConfig.getInstance();
                    getInstance.ensureInitialized();
                    long delay = getInstance.getLong(permissionScope.getString(R.string.ia_delay_after_intro)); // 인트로 다음 전방 광고 제한 시간(초)

                    long diffSeconds = (System.currentTimeMillis() - dismissMs) / 1000;

                    // Example: an intro dismissed 20 s ago with a delay of 30 gives 20 < 30, so
                    // the listener closes now. Integer division truncates, so 29.9 s counts as 29.
                    if (diffSeconds < delay) {
                        callback.onClosed();
                        return Unit.INSTANCE;
                    }

                }

                // Both the loader and the previous show job are cancelled before the new job
                // starts, so only the new job is tied to this listener.
                manager.cancelPending();
                ((Job) adState.job).cancel((CancellationException) null);

                LoginCoroutine loginCoroutine = new LoginCoroutine(adState, callback, owner,null,9);
                adState.job = BuildersKt.launch((CoroutineScope) adState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loginCoroutine);
                // show is called only after the new job has been launched and stored in
                // adState.job.
                ad.data.AdManager.show(interstitialAd, activity);

            }
        }

        return Unit.INSTANCE;
    }
}
