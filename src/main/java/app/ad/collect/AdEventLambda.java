/*
 * Function1 covering three kinds of callback, chosen by $id. Kind 0 answers AdManager's consent
 * callback by restarting its interstitial loader. Kind 1 appends one byte of a URL-encoded
 * parameter to a StringBuilder. Any other kind hands its arguments to Pc.a. The meaning of
 * $isCancelled depends on the kind. For kind 0 it is the flag, captured at observe time, saying a
 * live subscription already existed. For kind 1 it turns spaces into '+'.
 */
package app.ad.collect;

import android.util.Log;

import io.ktor.http.CodecsKt;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Pc;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sdk.AdsRuntime;

import ads.mrec.ResumableTask;
import app.util3.AppUtils;

public final class AdEventLambda implements Function1 {
    public final int $id;
    public final boolean $isCancelled;
    public final Object $this;

    /**
     * Used for byte encoding: this constructor always makes kind 1, with z as the space-to-plus
     * flag.
     */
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
        Object unit = Unit.INSTANCE;
        switch (this.$id) {
            case 0: {
                AdManager adManager = ((AdManager) this.$this);
                // A true argument, or a live subscription seen when observe ran, leaves the
                // running loader alone and returns Unit.
                if (((Boolean) obj).booleanValue() || this.$isCancelled) {
                    return unit;
                }
                // The coroutine job and the Rx subscription are both torn down before new ones
                // start, so an earlier loader is not left running next to the new one.
                adManager.jobHandle.cancel((CancellationException) null);
                adManager.jobHandle = BuildersKt.launch(adManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ResumableTask(adManager, null, 12));

                Disposable pending = adManager.pendingJob;
                if (pending != null) {
                    pending.dispose();
                }

                long timeout = adManager.timeoutSeconds;

                Scheduler timeOutScheduler = Schedulers.computation();
                Objects.requireNonNull(TimeUnit.SECONDS, "unit is null");
                Objects.requireNonNull(timeOutScheduler, "scheduler is null");

                // Ticks every timeout seconds (30 from AdManager), with the first tick after one
                // period. Negative values are clamped to zero.
                Observable<Long> retryTimer = Observable.interval(Math.max(0L, timeout), Math.max(0L, timeout), TimeUnit.SECONDS, timeOutScheduler);

                Observable<Long> startImmediate;
                Long zeroDelay = 0L;
                startImmediate = Observable.just(zeroDelay);

                // just(0) is emitted first, so the conditions are checked at once and then again
                // at 30 s, 60 s and so on.
                Observable<Long> firstReady = Observable.concatArray(startImmediate, retryTimer);

                AdFrequencyLambda checkLambda = new AdFrequencyLambda(adManager, 0);
                Predicate<Long> predicate = tick -> (Boolean) checkLambda.invoke(tick);

                Observable<Long> checkConditions = firstReady.filter(predicate);

                Scheduler io = Schedulers.io();
                Objects.requireNonNull(io, "scheduler is null");
                // Subscribing on io puts the first check on an io thread. Later interval ticks
                // arrive on the computation scheduler.
                Observable asyncLoadAd = checkConditions.subscribeOn(io);

                Scheduler mainScheduler = Schedulers.from(command -> AdsRuntime.mainHandler.post(command));
                if (mainScheduler != null) {
                    AdFrequencyLambda loadLambda = new AdFrequencyLambda(adManager, 1);
                    // Ticks that pass the check start a load on the main handler thread, and
                    // errors are logged. The returned Disposable is kept in pendingJob so that
                    // cancelPending and the next run can dispose it.
                    adManager.pendingJob = AppUtils.createSubscriber(asyncLoadAd.observeOn(mainScheduler), error -> { Log.e("AdManager", "interstitial loader", error); return Unit.INSTANCE; }, loadLambda);
                } else {
                    Intrinsics.checkNotNull(null, "scheduler == null");
                    unit = null;
                }

                return unit;
            }
            case 1:
                Byte obj2 = (Byte) obj;
                // The byte is signed, so values 0x80 to 0xFF are negative and always fall through
                // to percent-encoding. b & 0xFF restores the unsigned value: -61 becomes %C3, and
                // a space without the flag becomes %20.
                byte b = obj2.byteValue();
                // Bytes that URL encoding leaves as they are (ktor's URL alphabet and special
                // symbols) are appended unchanged. With the flag set, a space (32) becomes '+'.
                // Every other byte is percent-encoded.
                if (b >= 0 && CodecsKt.encodeURLParameter(String.valueOf((char) b), false).length() == 1) {
                    ((StringBuilder) this.$this).append((char) b);
                } else if (this.$isCancelled && b == 32) {
                    ((StringBuilder) this.$this).append('+');
                } else {
                    ((StringBuilder) this.$this).append(String.format("%%%02X", b & 0xFF));
                }
                return unit;
            default:
                // Kinds other than 0 and 1 pass the flag, the held object and the argument to Pc.a
                // and return its result.
                return Pc.a(this.$isCancelled, (Pc) this.$this, (InMobiNative) obj);
        }
    }
}
