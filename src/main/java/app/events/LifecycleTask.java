/*
 * Runnable that applies an activity resume (kind 0) or pause (any other kind) to a zzoc tracker at
 * a recorded event time. On resume it logs the time, may restart the timer held in g, removes any
 * pending IdleCheckTask, clears the persisted activity flag and the tracker's e flag, may retry
 * trigger URI registration and hands the current wall time to the session tracker. On pause it
 * logs the time, posts a new IdleCheckTask two seconds later and may cancel the timer's scheduled
 * task. Resume and pause share the pending-task slot in field b of the holder in h.
 */
package app.events;

import com.google.android.gms.internal.ads.nj_2;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzoc;

import java.util.Objects;

public final class LifecycleTask implements Runnable {

    /**
     * 0 selects the resume path; every other value takes the pause path.
     */
    public final int kind;

    public final long eventTime;

    public final zzoc tracker;

    /**
     * The tracker must not be null, since requireNonNull throws NullPointerException before any
     * field uses it.
     */
    public LifecycleTask(zzoc tracker, long eventTime, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        Objects.requireNonNull(tracker);
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        zzoc service = this.tracker;
        switch (this.kind) {
            case 0:
                com.google.android.gms.internal.ads.s1_2 engagementTimer = service.g;
                service.K0();
                service.O0();
                zzic scion = (zzic) service.b;
                zzgu logger = scion.f;
                zzic.g(logger);
                zzgs verboseLog = logger.o;
                long time = this.eventTime;
                verboseLog.b(time, "Activity resumed, time");
                zzal config = scion.d;
                boolean resetTimer;
                // With the zzfy.U0 flag on, the timer resets when Y0() holds or the tracker's e
                // flag is set; with it off, Y0() alone decides, falling back to the persisted
                // activity flag.
                if (config.U0(null, zzfy.U0)) {
                    resetTimer = config.Y0() || service.e;
                } else if (config.Y0()) {
                    resetTimer = true;
                } else {
                    PersistedState state = scion.e;
                    zzic.e(state);
                    resetTimer = state.activityFlag.get();
                }
                // Cancels the scheduled task and restarts both a and b at the resume time, so a
                // resume at 5000 leaves a = b = 5000.
                if (resetTimer) {
                    ((zzoc) engagementTimer.d).K0();
                    ((ScheduledTask) engagementTimer.c).cancel();
                    engagementTimer.a = time;
                    engagementTimer.b = time;
                }
                com.google.crypto.tink.internal.a_2 pauseHolder = service.h;
                zzoc holderService = (zzoc) pauseHolder.c;
                holderService.K0();
                zzic holderScion = (zzic) holderService.b;
                IdleCheckTask pending = (IdleCheckTask) pauseHolder.b;
                // Removing the task posted at pause keeps it from running after the activity has
                // come back.
                if (pending != null) {
                    holderService.d.removeCallbacks(pending);
                }
                PersistedState persistedState = holderScion.e;
                zzlj triggerUris = holderScion.m;
                zzic.e(persistedState);
                // Clears both markers the reset decision above reads, so they count only for this
                // resume.
                persistedState.activityFlag.set(false);
                holderService.K0();
                holderService.e = false;
                // Trigger URI registration is retried only when the zzfy.T0 flag is on and
                // triggerUris.o is set.
                if (holderScion.d.U0(null, zzfy.T0)) {
                    zzic.f(triggerUris);
                    if (triggerUris.o) {
                        zzgu holderLogger = holderScion.f;
                        zzic.g(holderLogger);
                        holderLogger.o.a("Retrying trigger URI registration in foreground");
                        zzic.f(triggerUris);
                        triggerUris.j1();
                    }
                }
                nj_2 sessionTracker = service.f;
                zzoc sessionService = (zzoc) sessionTracker.b;
                sessionService.K0();
                zzic sessionScion = (zzic) sessionService.b;
                // Session time is passed only when sessionScion.a() holds; the k.getClass() call
                // only checks that k is not null.
                if (sessionScion.a()) {
                    sessionScion.k.getClass();
                    sessionTracker.D(System.currentTimeMillis());
                    return;
                }
                return;
            default:
                service.K0();
                service.O0();
                zzic pausedScion = (zzic) service.b;
                zzgu pausedLogger = pausedScion.f;
                zzic.g(pausedLogger);
                zzgs pausedLog = pausedLogger.o;
                long pauseTime = this.eventTime;
                pausedLog.b(pauseTime, "Activity paused, time");
                com.google.crypto.tink.internal.a_2 pausedHolder = service.h;
                zzoc pausedHolderService = (zzoc) pausedHolder.c;
                ((zzic) pausedHolderService.b).k.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // The task keeps the wall time at pause and the pause event time; storing it in
                // field b is what lets a later resume remove it.
                IdleCheckTask idleCheckTask = new IdleCheckTask(pausedHolder, currentTimeMillis, pauseTime);
                pausedHolder.b = idleCheckTask;
                // The check runs 2000 ms after the pause unless a resume removes it first.
                pausedHolderService.d.postDelayed(idleCheckTask, 2000L);
                // The timer's scheduled task is cancelled at pause only when Y0() holds.
                if (pausedScion.d.Y0()) {
                    ((ScheduledTask) service.g.c).cancel();
                    return;
                }
                return;
        }
    }
}
