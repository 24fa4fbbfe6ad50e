package app.ad.collect;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.model.InterstitialAd;

import ads.mrec.ErrorHandler;

import app.ads.InterstitialAdUnits;

import config.RemoteConfig;

import kotlinx.coroutines.CoroutineExceptionHandler;

import job.state.c0_2;
import job.state.l0_2;
import job.state.n1;
import job.state.w1;

/**
 * Shared state for ad event handling: the coroutine scope, the intro ad unit, the load time limit,
 * the current job and pendingFlag.
 */
public final class AdController2
{
    public n1 job;
    public final long loadLimit;
    // An AtomicBoolean for the main screen, a completed job for the start screen
    public Object pendingFlag;
    public final fe.a_2 scope;
    public final InterstitialAd adFlow;
    
    public AdController2(final MainActivity mainActivity) {
        final InterstitialAdUnits adUnits = InterstitialAdUnits.Companion.get(mainActivity);
        final w1 parentJob = c0_2.d();
        final vg.e_2 dispatcher = l0_2.a;
        final rf.g coroutineContext = a.a_2.B(parentJob, vg.d_2.c);
        final og.y_2 key = CoroutineExceptionHandler.Key;
        this.scope = c0_2.b(coroutineContext.plus(new ErrorHandler(key, 15)));
        this.adFlow = adUnits.introAdUnit;
        final RemoteConfig instance = RemoteConfig.getInstance();
        // init must run before getLong reads the limit. The limit is in milliseconds, because
        // AdEventCoroutine compares it with a currentTimeMillis difference.
        instance.init();
        this.loadLimit = instance.getLong(mainActivity.getString(R.string.ad_itst_load_limit));
        // The job starts out already completed, so no ad flow counts as running after
        // construction.
        final n1 completedJob = c0_2.c();
        completedJob.b(null);
        this.job = completedJob;
        this.pendingFlag = new AtomicBoolean(false);
    }
    
    public AdController2(final StartActivity context, final InterstitialAdUnits interstitialAdUnits) {
        final RemoteConfig instance = RemoteConfig.getInstance();
        instance.init();
        this.loadLimit = instance.getLong(context.getString(R.string.ad_itst_load_limit));
        final w1 parentJob = c0_2.d();
        final vg.e_2 dispatcher = l0_2.a;
        final rf.g coroutineContext = a.a_2.B(parentJob, vg.d_2.c);
        final og.y_2 key = CoroutineExceptionHandler.Key;
        // The StartActivity constructor passes 16 to ErrorHandler, where the MainActivity one
        // passes 15.
        this.scope = c0_2.b(coroutineContext.plus(new ErrorHandler(key, 16)));
        final n1 completedJob = c0_2.c();
        completedJob.b(null);
        this.job = completedJob;
        // Here pendingFlag holds a completed job instead of an AtomicBoolean. Code that casts it
        // to AtomicBoolean must not get this controller.
        final n1 pendingJob = c0_2.c();
        pendingJob.b(null);
        this.pendingFlag = pendingJob;
        this.adFlow = interstitialAdUnits.introAdUnit;
    }
}
