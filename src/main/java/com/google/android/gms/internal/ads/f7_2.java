package com.google.android.gms.internal.ads;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.CrashReporter;

import adconfig.AdUnitConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * Shared state for ad event handling: the coroutine scope (c), the load time limit (b), the current
 * job (d) and, for the main screen, the intro ad unit (a) and the shown flag (e); for the start
 * screen, the splash timeout job (a) and the intro ad unit (e).
 */
public final class f7_2
{
    public Job d;
    public final long b;
    // An AtomicBoolean for the main screen, the intro unit for the start screen
    public Object e;
    public final CoroutineScope c;
    public Object a;
    
    public f7_2(final MainActivity mainActivity) {
        final AdUnitConfig adUnits = AdUnitConfig.INSTANCE.get(mainActivity);
        final CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        final CoroutineContext coroutineContext = parentJob.plus(Dispatchers.getIO());
        final CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        this.c = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(new CrashReporter(key, 9)));
        this.a = adUnits.getIntroUnit();
        final FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        // ensureInitialized must run before getLong reads the limit. The limit is in milliseconds, because
        // AdEventCoroutine compares it with a currentTimeMillis difference.
        instance.ensureInitialized();
        this.b = instance.getLong(mainActivity.getString(R.string.ad_itst_load_limit));
        // The job starts out already completed, so no ad flow counts as running after
        // construction.
        final CompletableJob completedJob = JobKt.Job(null);
        completedJob.cancel((CancellationException) null);
        this.d = completedJob;
        this.e = new AtomicBoolean(false);
    }
    
    public f7_2(final StartActivity context, final AdUnitConfig interstitialAdUnits) {
        final FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        instance.ensureInitialized();
        this.b = instance.getLong(context.getString(R.string.ad_itst_load_limit));
        final CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        final CoroutineContext coroutineContext = parentJob.plus(Dispatchers.getIO());
        final CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // The StartActivity constructor passes 10 to CrashReporter, where the MainActivity one
        // passes 9.
        this.c = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(new CrashReporter(key, 10)));
        final CompletableJob completedJob = JobKt.Job(null);
        completedJob.cancel((CancellationException) null);
        this.d = completedJob;
        // Here a holds a completed job (the splash timeout's) and e the intro unit. Code that casts
        // e to AtomicBoolean must not get this controller.
        final CompletableJob pendingJob = JobKt.Job(null);
        pendingJob.cancel((CancellationException) null);
        this.a = pendingJob;
        this.e = interstitialAdUnits.getIntroUnit();
    }
}
