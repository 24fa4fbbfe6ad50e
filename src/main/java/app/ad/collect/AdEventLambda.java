package app.ad.collect;

import com.google.protobuf.b2_2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Pc;

import java.util.concurrent.TimeUnit;

import ads.mrec.ResumableTask;
import app.util3.AppUtils;
import job.state.c0_2;

public final class AdEventLambda implements cg.l {
    public final int $id;
    public final boolean $isCancelled;
    public final Object $this;

    public AdEventLambda(StringBuilder sb, boolean z) {
        this.$id = 1;
        this.$this = sb;
        this.$isCancelled = z;
    }

    public AdEventLambda(int i, Object obj, boolean z) {
        this.$id = i;
        this.$isCancelled = z;
        this.$this = obj;
    }

    public final Object invoke(Object obj) {
        mf.a0_2 unit = mf.a0_2.a;
        switch (this.$id) {
            case 0: {
                AdManager adManager = ((AdManager) this.$this);
                // Does nothing when the input is true or the lambda was built with isCancelled
                // set.
                if (((Boolean) obj).booleanValue() || this.$isCancelled) {
                    return unit;
                }
                // Cancels the previous job before replacing it, so each manager has one such task
                // at a time.
                adManager.jobHandle.b(null);
                adManager.jobHandle = c0_2.y(adManager.scope, null, new ResumableTask(adManager, null, 12), 3);

                // Disposes the earlier polling chain so two chains never run at once.
                af.c_2 pending = adManager.pendingJob;
                if (pending != null) {
                    xe.a_2.a(pending);
                }

                long timeout = adManager.timeoutSeconds;

                se.h_2 timeOutScheduler = jf.f.a_5;
                ye.a_2.b(TimeUnit.SECONDS, "unit is null");
                ye.a_2.b(timeOutScheduler, "scheduler is null");

                // Both timer arguments are timeoutSeconds, clamped so a negative value becomes 0.
                bf.l retryTimer = new bf.l(Math.max(0L, timeout), Math.max(0L, timeout), timeOutScheduler);

                bf.m startImmediate;
                Long zeroDelay = 0L;
                startImmediate = new bf.m(zeroDelay);

                bf.d_2 firstReady = new bf.d_2(new bf.j_2(new se.b_2[]{startImmediate, retryTimer}), se.a_2.a);

                AdFrequencyLambda checkLambda = new AdFrequencyLambda(adManager, 0);
                com.google.android.exoplayer2.x_2 predicate = new com.google.android.exoplayer2.x_2(checkLambda, 16);

                // Each tick passes through the eligibility check (AdFrequencyLambda id 0). A
                // passing tick loads the ad on the main scheduler (id 1).
                bf.h_2 checkConditions = new bf.h_2(firstReady, predicate, 0);

                se.h_2 io = jf.f.b;
                ye.a_2.b(io, "scheduler is null");
                se.b_2 asyncLoadAd = new bf.h_2(checkConditions, io, 1);

                te.d_2 mainScheduler = te.b_2.a;
                // Without a main scheduler nothing subscribes, and null is returned instead of
                // unit.
                if (mainScheduler != null) {
                    AdFrequencyLambda loadLambda = new AdFrequencyLambda(adManager, 1);
                    adManager.pendingJob = AppUtils.createSubscriber(asyncLoadAd.b(mainScheduler), new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.h_2(7), loadLambda);
                } else {
                    b2_2.s("scheduler == null");
                    unit = null;
                }

                return unit;
            }
            case 1:
                Byte obj2 = (Byte) obj;
                byte b = obj2.byteValue();
                // Bytes in either set are appended unchanged. With the flag set, a space (32)
                // becomes '+'. Every other byte goes through ee.b_2.g.
                if (ee.b_2.a.contains(obj2) || ee.b_2.f_2.contains(obj2)) {
                    ((StringBuilder) this.$this).append((char) b);
                } else if (this.$isCancelled && b == 32) {
                    ((StringBuilder) this.$this).append('+');
                } else {
                    ((StringBuilder) this.$this).append(ee.b_2.g(b));
                }
                return unit;
            default:
                return Pc.a(this.$isCancelled, (Pc) this.$this, (InMobiNative) obj);
        }
    }
}
