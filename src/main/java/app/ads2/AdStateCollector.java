/*
 * Turns one AdEvent into calls on an AdListener, and runs on the main dispatcher through
 * AdStateEmitter's withContext. The shared holder supplies the ad unit, a time limit compared
 * against the time since startTime, a job and an AtomicBoolean showing flag. Events that end a
 * load or a show cancel the job stored in holder.d.
 */
package app.ads2;

import android.app.Activity;

import com.google.android.gms.internal.ads.f7_2;

import java.util.concurrent.atomic.AtomicBoolean;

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
import ad.data.AdManager;
import ad.data.AdRevenuePaid;
import ad.data.FullScreenAdUnit;
import ad.data.UserRewarded;
import ad.result.AdListener;

import app.ads.AdPrefs;

import kotlin.ResultKt;
import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function2;

public final class AdStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final AdListener controller;
    public final f7_2 holder;
    public final AdEvent state;
    public final long startTime;

    public AdStateCollector(AdEvent state, AdListener controller, long startTime, f7_2 holder, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.controller = controller;
        this.startTime = startTime;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AdStateCollector(this.state, this.controller, this.startTime, this.holder, this.activity, continuation);
    }

    @Override  
    public final Object invoke(Object scope, Object continuation) {
        AdStateCollector collector = (AdStateCollector)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        collector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AdListener controller = this.controller;
        f7_2 holder = this.holder;
        AtomicBoolean showing = (AtomicBoolean)holder.e;
        // A failed result is rethrown here before any listener is called.
        ResultKt.throwOnFailure(result);
        AdEvent event = this.state;
        if(event instanceof AdLoadStart) {
            controller.onLoadStarted();
            return Unit.INSTANCE;
        }
        if(event instanceof AdLoaded) {
            // Example: startTime 1000 and a clock of 4000 give elapsed 3000; with holder.b at 5000
            // the ad is shown, and with 2000 it is reported as failed.
            long elapsed = System.currentTimeMillis() - this.startTime;
            // only show the ad if it arrived before the holder's timeout
            if(elapsed < holder.b) {
                controller.onAdLoaded(((AdLoaded)event).metaData.networkName);
                FullScreenAdUnit adUnit = (FullScreenAdUnit)holder.a;
                AdManager.show(adUnit, this.activity);
                return Unit.INSTANCE;
            }
            // A late ad is reported as failed, onLoaded is called as well, and the job is
            // cancelled.
            controller.onLoadFailed();
            controller.onLoaded();
            ((Job)holder.d).cancel((java.util.concurrent.CancellationException) null);
            return Unit.INSTANCE;
        }
        if(event instanceof AdLoadFailed) {
            controller.onLoadFailed();
            ((Job)holder.d).cancel((java.util.concurrent.CancellationException) null);
            return Unit.INSTANCE;
        }
        if(event instanceof AdDisplayed) {
            // The showing flag is set before the listener runs, so code reading it from the
            // callback sees the ad as on screen.
            showing.set(true);
            controller.onDisplayed(((AdDisplayed)event).metaData.networkName);
            return Unit.INSTANCE;
        }
        if(event instanceof AdDisplayFailed) {
            showing.set(false);
            controller.onDisplayFailed(((AdDisplayFailed)event).metaData.networkName);
            ((Job)holder.d).cancel((java.util.concurrent.CancellationException) null);
            return Unit.INSTANCE;
        }
        if(event instanceof AdHidden) {
            showing.set(false);
            // Records the hide time under ad_intro_dismissed_key before notifying, then cancels
            // the job because the show is over.
            AdPrefs.getPreferences().edit().putLong("ad_intro_dismissed_key", System.currentTimeMillis()).apply();
            controller.onHidden(((AdHidden)event).metaData.networkName);
            ((Job)holder.d).cancel((java.util.concurrent.CancellationException) null);
            return Unit.INSTANCE;
        }
        // Click, collapse, expand, expiry, revenue and reward events are accepted and ignored; any
        // other AdEvent subtype reaches noWhenBranchMatched, and the method returns null.
        if(!(event instanceof AdClicked) && !(event instanceof AdCollapsed) && !(event instanceof AdExpanded) && !(event instanceof AdExpired) && !(event instanceof AdRevenuePaid) && !(event instanceof UserRewarded)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
