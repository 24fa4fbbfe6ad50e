/*
 * Lifecycle callback, registered by AdManager.observe, that restarts the periodic ad loader. When
 * it acts, it replaces the manager's coroutine job and disposes any earlier timer subscription. It
 * then sends an initial value and a repeating source built from retryDelayMillis through
 * AdEligibilityCheck kind 0, and subscribes AdEligibilityCheck kind 1 to load an ad. The new
 * subscription is kept in timerJob.
 */
package app.ads2;

import app.adapters.FunctionAdapter;
import app.handlers.ErrorHandler;
import app.logging.Logger;
import app.rx.Subscriptions;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
            // The old job gets d(null) before the field is reassigned, so the manager keeps a
            // single current job.
            adManager.job.d(null);
            adManager.job = rl.w_2.t(adManager.scope, null, null, new androidx.lifecycle.b_2(adManager, null, 12), 3);
            yh.c_2 timer = adManager.timerJob;
            if (timer != null) vh.a_2.b(timer);

            // Check eligibility immediately and then periodically; load an ad whenever the check passes.
            long retryDelay = adManager.retryDelayMillis;
            qh.h_2 computation = gi.f_2.a_4;
            wh.a_2.b(TimeUnit.SECONDS, "unit is null");
            wh.a_2.b(computation, "scheduler is null");
            // A negative delay is clamped to 0 for both the first and the repeating delay;
            // AdManager sets it to 30.
            zh.l interval = new zh.l(Math.max(0L, retryDelay), Math.max(0L, retryDelay), computation);
            Long initial = 0L;
            qh.b_2[] sources = {new zh.m_2(initial), interval};
            zh.d_2 switchMap = new zh.d_2(new zh.j_2(sources), qh.a_2.a);
            AdEligibilityCheck eligibilityCheck = new AdEligibilityCheck(adManager, 0);
            FunctionAdapter eligibilityMapper = new FunctionAdapter(eligibilityCheck, 16);
            zh.h_2 checkEligible = new zh.h_2(switchMap, eligibilityMapper, 0);
            qh.h_2 subscribeScheduler = gi.f_2.b;
            wh.a_2.b(subscribeScheduler, "scheduler is null");
            qh.b_2 backpressure = new zh.h_2(checkEligible, subscribeScheduler, 1);

            rh.d_2 mainScheduler = rh.b_2.a;
            // With no main scheduler, the error is logged and null is returned, the only path that
            // doesn't end in Unit. The old timer is already disposed, and no new one is stored.
            if (mainScheduler == null) {
                Logger.error("scheduler == null");
                return null;
            }
            // Stored in timerJob so cancelJob or the next trigger can dispose it; ErrorHandler(22)
            // and AdEligibilityCheck kind 1 are its handlers.
            adManager.timerJob = Subscriptions.subscribe(backpressure.a(mainScheduler), new ErrorHandler(22), new AdEligibilityCheck(adManager, 1));
        }
        return Unit.INSTANCE;
    }
}
