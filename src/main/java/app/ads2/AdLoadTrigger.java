/*
 * Lifecycle callback, registered by AdManager.observe, that restarts the periodic ad loader. When
 * it acts, it replaces the manager's coroutine job and disposes any earlier timer subscription. It
 * then sends an initial value and a repeating source built from retryDelayMillis through
 * AdEligibilityCheck kind 0, and subscribes AdEligibilityCheck kind 1 to load an ad. The new
 * subscription is kept in timerJob.
 */
package app.ads2;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sdk.AdsRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ads.mrec.ResumableTask;

public final class AdLoadTrigger implements Function1 {

    public final AdManager manager;
    public final boolean restart;

    public AdLoadTrigger(boolean restart, AdManager manager) {
        this.restart = restart;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Acts only on false, and only when no live timer existed at the moment observe created
        // this trigger; otherwise it just returns Unit.
        if (!((Boolean)obj).booleanValue() && !this.restart) {
            AdManager adManager = this.manager;
            // The old job is cancelled before the field is reassigned, so the manager keeps a
            // single current job.
            adManager.job.cancel((CancellationException) null);
            // ResumableTask 12 follows the loader's interstitial: it logs the load analytics
            // (a2_itst_com_load_*) and records lastShownTime, which AdEligibilityCheck reads.
            adManager.job = BuildersKt.launch(adManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ResumableTask(adManager, null, 12));
            Disposable timer = adManager.timerJob;
            if (timer != null) timer.dispose();

            // Check eligibility immediately and then periodically; load an ad whenever the check passes.
            long retryDelay = adManager.retryDelayMillis;
            // A negative delay is clamped to 0 for both the first and the repeating delay;
            // AdManager sets it to 30. The check runs on an IO thread, the load on the main thread.
            long delay = Math.max(0L, retryDelay);
            Observable<Long> ticks = Observable.concat(Observable.just(0L), Observable.interval(delay, delay, TimeUnit.SECONDS, Schedulers.computation()));
            AdEligibilityCheck eligibilityCheck = new AdEligibilityCheck(adManager, 0);
            AdEligibilityCheck load = new AdEligibilityCheck(adManager, 1);
            Scheduler mainScheduler = Schedulers.from(command -> AdsRuntime.mainHandler.post(command));
            // Stored in timerJob so cancelJob or the next trigger can dispose it.
            adManager.timerJob = ticks
                    .filter(tick -> (Boolean) eligibilityCheck.invoke(tick))
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainScheduler)
                    .subscribe(tick -> load.invoke(tick), error -> Log.e("AdLoadTrigger", "periodic interstitial loader", error));
        }
        return Unit.INSTANCE;
    }
}
