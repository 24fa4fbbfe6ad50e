/*
 * Decides, once a Boolean arrives, whether to show an interstitial now. Every path that doesn't
 * show calls listener.onLoaded. The show path stops the manager's loader, replaces the state's job
 * with a new coroutine on the state's scope, and then shows the placement's ad unit on the
 * activity. AdEventHandler later cancels that job and restarts loading through
 * AdManager.observe.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import ad.result.AdListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import adconfig.AdUnitConfig;
import app.ads.AdPrefs;
import viewer.ViewerCleaner;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class IntroAdDecision implements Function1 {

    public final boolean fromIntro;
    public final ViewerCleaner state;
    public final AdListener view;
    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;

    public IntroAdDecision(ViewerCleaner state, AdListener view, boolean fromIntro, Activity activity, LifecycleOwner lifecycleOwner) {
        this.state = state;
        this.view = view;
        this.fromIntro = fromIntro;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewerCleaner viewerCleaner = this.state;
        AdUnitConfig placement = (AdUnitConfig)viewerCleaner.placement;
        AdManager adManager = (AdManager)viewerCleaner.adManager;
        AdListener listener = this.view;
        boolean fromIntro = this.fromIntro;
        Activity activity = this.activity;
        LifecycleOwner owner = this.lifecycleOwner;
        boolean skipAd = ((Boolean)obj).booleanValue();

        // True also stops the loader, so nothing loads until something observes the manager again.
        if (skipAd) {
            adManager.cancelJob();
            listener.onLoaded();
        } else {
            int initState = ad.data.AdManager.initState;
            // No ready ad, a call from the intro, or an ad-free user each end in onLoaded, and no
            // ad is shown.
            if (!ad.data.AdManager.isReady(placement.getInterstitialUnit())) {
                listener.onLoaded();
            } else if (fromIntro) {
                listener.onLoaded();
            } else if (AdPrefs.isAdRemoved(activity)) {
                listener.onLoaded();
            } else {
                Context appContext = TorteDorAndroid.instance;
                // -1 means no intro ad was ever dismissed, so the delay check is skipped.
                long introDismissed = AdPrefs.getPreferences().getLong("ad_intro_dismissed_key", -1L);
                // Wait the configured number of seconds after the intro ad was dismissed.
                if (introDismissed >= 0) {
                    appContext.getClass();
                    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
                    config.getClass();
                    long delaySeconds = config.getLong(appContext.getString(R.string.ia_delay_after_intro));
                    // Integer division truncates: with a 30 s delay, 29,999 ms gives 29 < 30 and
                    // skips the ad, while 30,000 ms gives 30 and goes on to show it.
                    if ((System.currentTimeMillis() - introDismissed) / 1000 < delaySeconds) {
                        listener.onLoaded();
                        return Unit.INSTANCE;
                    }
                }
                // Stopped before showing, so the periodic loader doesn't run while the ad is on
                // screen.
                adManager.cancelJob();

                Job job = (Job)viewerCleaner.job;
                // The previous job is cancelled before it is replaced; the new job is the one
                // AdEventHandler cancels after a hidden or display-failed event.
                job.cancel(null);
                viewerCleaner.job = BuildersKt.launch((CoroutineScope)viewerCleaner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, viewerCleaner.showCollector(listener, owner));

                // Shown only after the new job is stored in viewerCleaner.job.
                ad.data.AdManager.show(placement.getInterstitialUnit(), activity);
            }
        }
        return Unit.INSTANCE;
    }
}
