/*
 * Runnable posted after a pause that, when run, hands the follow-up work to the owner's zzic
 * worker (field g) as a bu task wrapping itself, keeping the owner, the wall time at creation and
 * the pause event time for it.
 */
package app.events;

import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzoc;

import java.util.Objects;

public final class IdleCheckTask implements Runnable {
    public final com.google.crypto.tink.internal.a_2 owner;
    public final long createdAtMillis;
    public final long pauseTime;

    /**
     * The owner must not be null; requireNonNull throws otherwise.
     */
    public IdleCheckTask(com.google.crypto.tink.internal.a_2 owner, long createdAtMillis, long pauseTime) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.createdAtMillis = createdAtMillis;
        this.pauseTime = pauseTime;
    }

    @Override
    public final void run() {
        zzoc service = (zzoc) this.owner.c;
        zzhz worker = ((zzic) service.b).g;
        zzic.g(worker);
        // Continues the check on the measurement worker thread.
        worker.T0(new bu(this, 23));
    }
}
