/*
 * Coroutine body that handles one AdEvent for a shown interstitial by calling the matching
 * AdListener method. A hidden or display-failed event also restarts the manager's periodic loader
 * through AdManager.observe and cancels the job that IntroAdDecision stored in the state.
 * A hidden event first records the dismissal time that AdEligibilityCheck reads. Passive events
 * such as clicks or revenue are ignored, and any other type fails an assertion.
 */
package app.ads2;

import android.content.Context;

import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdEvent;
import ad.data.AdExpanded;
import ad.data.AdExpired;
import ad.data.AdHidden;
import ad.data.AdLoadFailed;
import ad.data.AdLoadStart;
import ad.data.AdLoaded;
import ad.data.AdRevenuePaid;
import ad.data.UserRewarded;
import ad.result.AdListener;
import viewer.ViewerCleaner;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.Job;

public final class AdEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdEvent request;
    public final AdListener view;
    public final ViewerCleaner state;
    public final LifecycleOwner lifecycleOwner;

    public AdEventHandler(AdEvent request, AdListener view, ViewerCleaner state, LifecycleOwner lifecycleOwner, Continuation completion) {
        super(2, completion);
        this.request = request;
        this.view = view;
        this.state = state;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AdEventHandler(this.request, this.view, this.state, this.lifecycleOwner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly and always returns Unit, even when invokeSuspend returns null for
        // an unknown event.
        AdEventHandler handler = (AdEventHandler) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewerCleaner state = this.state;
        AdManager manager = (AdManager)state.adManager;
        // A failure result is rethrown before any listener method is called.
        ResultKt.throwOnFailure(obj);
        AdEvent adEvent = this.request;
        AdListener view = this.view;
        // Each event reaches exactly one branch; the first four branches only notify the listener.
        if (adEvent instanceof AdLoadStart) {
            view.onLoadStarted();
        } else if (adEvent instanceof AdLoaded) {
            view.onAdLoaded(((AdLoaded)adEvent).metaData.networkName);
        } else if (adEvent instanceof AdLoadFailed) {
            view.onLoadFailed();
        } else if (adEvent instanceof AdDisplayed) {
            view.onDisplayed(((AdDisplayed)adEvent).metaData.networkName);
        } else {
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            if (adEvent instanceof AdHidden) {
                AdHidden adHidden = (AdHidden)adEvent;
                view.onHidden(adHidden.metaData.networkName);
                long now = System.currentTimeMillis();
                Context appContext = TorteDorAndroid.instance;
                // Saved as wall-clock millis under the key AdEligibilityCheck reads, so the next
                // load waits out the impression delay counted from this moment.
                appContext.getSharedPreferences(appContext.getString(R.string.shared_preference_name), 0).edit().putLong("last_interstitial_dismissed_time", now).apply();
                // Restarts loading through a new AdLoadTrigger, then cancels the job
                // IntroAdDecision stored in state.job.
                manager.observe(lifecycleOwner);
                ((Job) state.job).cancel(null);
            } else if (adEvent instanceof AdDisplayFailed) {
                // Same restart as the hidden case, but no dismissal time is recorded, so the delay
                // check still counts from the previous dismissal.
                view.onDisplayFailed(((AdDisplayFailed)adEvent).metaData.networkName);
                manager.observe(lifecycleOwner);
                ((Job) state.job).cancel(null);
            } else if (!(adEvent instanceof AdClicked) && !(adEvent instanceof AdCollapsed) && !(adEvent instanceof AdExpanded) && !(adEvent instanceof AdExpired) && !(adEvent instanceof AdRevenuePaid) && !(adEvent instanceof UserRewarded)) {
                // Any other AdEvent type fails with NoWhenBranchMatchedException.
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
