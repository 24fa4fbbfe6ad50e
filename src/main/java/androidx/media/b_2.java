/*
 * Holds coroutine scopes and a channel for ad requests, and gates each native ad request on
 * consent. runWithActivity runs the request at once when consent allows it and is ready; otherwise
 * it needs a live activity or reports failure. The second constructor reuses the same fields to
 * hold a media service and a list.
 */
package androidx.media;

import android.app.Activity;

import androidx.compose.runtime.l;

import java.lang.ref.Reference;
import java.util.ArrayList;

import ad.data.AdEvent;
import ad.data.AdLoadFailed;
import ad.data.ConsentRequiredException;
import ad.data.NativeAdType;


import ads.cache.ConsentManager;


import app.crash.CrashReporter;

import kotlin.jvm.functions.Function0;

import app.fileselect.ThumbnailLoadJob;




import app.ads3.ConsentTask;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class b_2 {
    public final Object scope;
    public Object queue;
    public Object channel;
    public final Object uiScope;

    public b_2() {
        CompletableJob job = JobKt.Job(null);
        CoroutineContext.Key key;
        // The background scope is built from the IO dispatcher limited to one, with its own job
        // and a CrashReporter tagged 24.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().limitedParallelism(1, null).plus(job).plus(new CrashReporter(key = CoroutineExceptionHandler.Key, 24)));
        // queue and channel start out as the same object.
        channel = queue = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // The UI scope gets its own job rather than sharing the one above.
        uiScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(JobKt.Job(null)).plus(new CrashReporter(key, 25)));
    }

    /**
     * Results are delivered from the background scope by launching a ConsentTask of kind 14, so
     * this call returns before the event is handled.
     */
    public void dispatchResult(AdEvent event) {
        BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConsentTask(this, event, null, 14));
    }

    public void runWithActivity(NativeAdType nativeAdType, Function0 presenter, Function0 presenter2, Function0 presenter3) {
        // Calling getClass() makes a null ad type throw NullPointerException before any consent
        // check.
        nativeAdType.getClass();
        l lVar = new l(5, this, nativeAdType, presenter3);
        boolean canRequestAds = ConsentManager.canRequestAds();
        // Fast path: the request runs synchronously on the caller's thread, with no activity and
        // no coroutine.
        if (canRequestAds && app.admob.AdsInitializer.initialized.isCompleted()) {
            lVar.invoke();
            return;
        }
        Activity activity = null;
        // When ads may be requested but consent is not yet ready, activity stays null and the job
        // below is launched without one.
        if (!canRequestAds) {
            // Only a live, non-finishing activity can host the request.
            Reference activityRef = sdk.AdsRuntime.currentActivity;
            Activity activity2 = activityRef != null ? (Activity) activityRef.get() : null;
            if (activity2 == null || activity2.isFinishing() || activity2.isDestroyed()) {
                activity2 = null;
            }
            if (activity2 == null) {
                // With no usable activity, the failure is reported as an AdLoadFailed carrying a
                // ConsentRequiredException, and presenter2 runs as the failure callback.
                dispatchResult(new AdLoadFailed(nativeAdType, new ConsentRequiredException()));
                presenter2.invoke();
                return;
            }
            activity = activity2;
        }
        // The job gets the request as lVar and both callbacks, so it can go on to run the request
        // or report failure.
        final Activity host = activity;
        BuildersKt.launch((CoroutineScope) uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (jobScope, continuation) -> ThumbnailLoadJob.checkConsent(host, presenter, lVar, this, nativeAdType, presenter2, (kotlin.coroutines.Continuation) continuation));
    }

    /**
     * This constructor leaves queue and channel null, stores the service in uiScope and an empty
     * list in scope.
     */
    public b_2(MediaBrowserServiceCompat service) {
        this.uiScope = service;
        scope = new ArrayList<>();
    }

}
