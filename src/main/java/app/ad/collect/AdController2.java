package app.ad.collect;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.data.InterstitialAd2;

import app.crash.CrashReporter;

import app.ads.InterstitialAdUnits;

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
 * Shared state for ad event handling: the coroutine scope, the intro ad unit, the load time limit,
 * the current job and pendingFlag.
 */
public final class AdController2
{
    public Job job;
    public final long loadLimit;
    // An AtomicBoolean for the main screen, a completed job for the start screen
    public Object pendingFlag;
    public final CoroutineScope scope;
    public final InterstitialAd2 adFlow;
    
    public AdController2(final MainActivity mainActivity) {
        final InterstitialAdUnits adUnits = InterstitialAdUnits.get(mainActivity);
        final CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        final CoroutineContext coroutineContext = parentJob.plus(Dispatchers.getIO());
        final CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        this.scope = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(new CrashReporter(key, 9)));
        this.adFlow = adUnits.introAdUnit;
        final FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        // ensureInitialized must run before getLong reads the limit. The limit is in milliseconds, because
        // AdEventCoroutine compares it with a currentTimeMillis difference.
        instance.ensureInitialized();
        this.loadLimit = instance.getLong(mainActivity.getString(R.string.ad_itst_load_limit));
        // The job starts out already completed, so no ad flow counts as running after
        // construction.
        final CompletableJob completedJob = JobKt.Job(null);
        completedJob.cancel((CancellationException) null);
        this.job = completedJob;
        this.pendingFlag = new AtomicBoolean(false);
    }
    
    public AdController2(final StartActivity context, final InterstitialAdUnits interstitialAdUnits) {
        final FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        instance.ensureInitialized();
        this.loadLimit = instance.getLong(context.getString(R.string.ad_itst_load_limit));
        final CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        final CoroutineContext coroutineContext = parentJob.plus(Dispatchers.getIO());
        final CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // The StartActivity constructor passes 10 to CrashReporter, where the MainActivity one
        // passes 9.
        this.scope = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(new CrashReporter(key, 10)));
        final CompletableJob completedJob = JobKt.Job(null);
        completedJob.cancel((CancellationException) null);
        this.job = completedJob;
        // Here pendingFlag holds a completed job instead of an AtomicBoolean. Code that casts it
        // to AtomicBoolean must not get this controller.
        final CompletableJob pendingJob = JobKt.Job(null);
        pendingJob.cancel((CancellationException) null);
        this.pendingFlag = pendingJob;
        this.adFlow = interstitialAdUnits.introAdUnit;
    }
}
