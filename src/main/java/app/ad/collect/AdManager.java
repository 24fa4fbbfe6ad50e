package app.ad.collect;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dorvira.tortedor.R;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ad.model.InterstitialAd;
import ads.mrec.ErrorHandler;
import app.ads.InterstitialAdUnits;
import app.archive.ArchiveErrors;
import app.files.ActivityTracker;
import app.files.LifecycleWatcher;
import app.support.SupportHelper;
import job.state.c0_2;
import job.state.l0_2;
import job.state.n1;
import job.state.w1;

/**
 * Owns the timer-driven interstitial loading chain and its coroutine job for one context.
 */
public final class AdManager {
    public final fe.a_2 scope;

    public final long timeoutSeconds;

    public af.c_2 pendingJob;
    public static AdManager instance;
    public final Context context;

    public final ActivityTracker prefsHolder;
    public final InterstitialAd ad;
    public final long intervalMillis;
    public long lastShownTime;

    public final long frequencyMillis;
    public n1 jobHandle;
    public static final SupportHelper factory = new SupportHelper(12);

    /**
     * jobHandle is never null, because the constructor assigns an already cancelled job.
     */
    public final void cancelPending() {
        jobHandle.b(null);
        af.c_2 pending = this.pendingJob;
        if (pending != null) {
            xe.a_2.a(pending);
        }
    }

    public final void observe(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
        af.c_2 h = this.pendingJob;
        // Captured once, so the lambda keeps this value even if the chain changes later.
        final boolean isCancelled = h != null && !h.d();
        LifecycleWatcher.watch(lifecycleOwner, new AdEventLambda(0, this, isCancelled));
    }

    public AdManager(Context context) {
        InterstitialAdUnits adUnits = InterstitialAdUnits.holder.obtain(context);
        Object companion = ActivityTracker.Companion;
        ActivityTracker tracker = ArchiveErrors.getActivityTracker();
        this.context = context;
        this.prefsHolder = tracker;
        w1 supervisorJob = c0_2.d();
        vg.e_2 defaultDispatcher = l0_2.a;
        rf.g scopeContext = a.a_2.B(supervisorJob, vg.d_2.c);
        og.y_2 handlerKey = CoroutineExceptionHandler.Key;
        this.scope = c0_2.b(scopeContext.plus(new ErrorHandler(handlerKey, 12)));
        // Interval of 3,600,000 ms (one hour). The polling period is 30 s.
        this.intervalMillis = 3600000L;
        this.timeoutSeconds = 30L;
        context.getClass();
        va.b_2 remoteConfig = va.b_2.c();
        remoteConfig.a();
        // The remote value is in seconds. For example, 600 becomes 600,000 ms.
        this.frequencyMillis = remoteConfig.d(context.getString(R.string.ad_itst_frequency)) * 1000L;
        this.ad = adUnits.interstitialAd;
        // Starts with a cancelled job so cancelPending and later replacements can cancel it
        // unconditionally.
        n1 job = c0_2.c();
        job.b(null);
        this.jobHandle = job;
    }



}
