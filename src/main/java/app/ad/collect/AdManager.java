/*
 * Interstitial loader state held in a single shared instance, created by Companion with the first
 * caller's context. It holds a coroutine job and an Rx subscription; AdEventLambda restarts them
 * and cancelPending stops them. AdFrequencyLambda reads the timing fields set in the constructor
 * on each timer tick to decide whether to load.
 */
package app.ad.collect;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dorvira.tortedor.R;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ad.data.InterstitialAd2;
import app.crash.CrashReporter;
import app.ads.InterstitialAdUnits;
import app.files2.ActivityTracker;
import screen.ConsentRequester;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class AdManager {
    public final CoroutineScope scope;

    /**
     * Period of the reload timer, in seconds.
     */
    public final long timeoutSeconds;

    /**
     * Null until the first load timer starts, so it is checked before every dispose.
     */
    public Disposable pendingJob;
    /**
     * volatile so that the unlocked read in Companion sees a fully built manager.
     */
    public static volatile AdManager instance;
    public final Context context;

    public final ActivityTracker prefsHolder;
    public final InterstitialAd2 ad;
    public final long intervalMillis;
    /**
     * Compared with the current time in the one-hour readiness check. A negative value allows a
     * load unconditionally.
     */
    public long lastShownTime;

    /**
     * Remote-config frequency in milliseconds, compared with the time since the last interstitial
     * dismissal.
     */
    public final long frequencyMillis;
    /**
     * Never null: it starts as an already cancelled Job, so it can be cancelled without a null
     * check.
     */
    public Job jobHandle;
    public static final Companion factory = new Companion();

    /**
     * The loader's companion (R8 had merged it into app.support.SupportHelper as kind 12): the one
     * shared loader, double-checked; only the first caller's context is used.
     */
    public static final class Companion {
        public AdManager getSharedHelper(Context context) {
            AdManager manager = instance;
            if (manager != null) {
                return manager;
            }
            // The second check inside the lock stops two threads that both read null from each
            // building a manager.
            synchronized (this) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
                return instance;
            }
        }
    }

    /**
     * Stops both the coroutine job and the Rx timer. It can be called repeatedly, because
     * cancelling a cancelled job or disposing a disposed subscription has no further effect.
     */
    public final void cancelPending() {
        jobHandle.cancel((CancellationException) null);
        Disposable pending = this.pendingJob;
        if (pending != null) {
            pending.dispose();
        }
    }

    public final void observe(LifecycleOwner lifecycleOwner) {
        // getClass() throws NullPointerException on a null owner before anything else runs.
        lifecycleOwner.getClass();
        Disposable h = this.pendingJob;
        // Captured now rather than when the callback fires: a live subscription at this moment
        // makes the callback skip the restart.
        final boolean isCancelled = h != null && !h.isDisposed();
        ConsentRequester.request(lifecycleOwner, new AdEventLambda(0, this, isCancelled));
    }

    public AdManager(Context context) {
        InterstitialAdUnits adUnits = InterstitialAdUnits.get(context);
        Object companion = ActivityTracker.Companion;
        ActivityTracker tracker = ActivityTracker.getInstance();
        this.context = context;
        this.prefsHolder = tracker;
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // A supervisor job plus the IO dispatcher, so one failing child does not cancel the
        // others. CrashReporter kind 6 is added as the exception handler.
        CoroutineContext scopeContext = supervisorJob.plus(Dispatchers.getIO());
        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        this.scope = CoroutineScopeKt.CoroutineScope(scopeContext.plus(new CrashReporter(handlerKey, 6)));
        this.intervalMillis = 3600000L;
        this.timeoutSeconds = 30L;
        context.getClass();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.ensureInitialized();
        // The remote value is in seconds: 1800 becomes 1800000 ms.
        this.frequencyMillis = remoteConfig.getLong(context.getString(R.string.ad_itst_frequency)) * 1000L;
        this.ad = adUnits.adUnit;
        CompletableJob job = JobKt.Job(null);
        job.cancel((CancellationException) null);
        this.jobHandle = job;
    }



}
