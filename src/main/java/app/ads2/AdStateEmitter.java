/*
 * Flow collector that hands each emitted AdEvent to a new AdStateCollector and runs it with
 * withContext on DispatcherProvider.MAIN. Because emit waits for that block, listener calls happen
 * on the main dispatcher in emission order.
 */
package app.ads2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import android.app.Activity;

import com.google.android.gms.internal.ads.f7_2;

import ad.data.AdEvent;
import ad.result.AdListener;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import kotlinx.coroutines.flow.FlowCollector;



public final class AdStateEmitter implements FlowCollector {
    public final Activity activity;
    public final AdListener controller;
    public final f7_2 holder;
    public final long startTime;

    /**
     * startTime is fixed here and shared by every event, so the late-ad check measures from when
     * this collector was made, not from each emission.
     */
    public AdStateEmitter(long startTime, Activity activity, f7_2 holder, AdListener controller) {
        this.controller = controller;
        this.startTime = startTime;
        this.holder = holder;
        this.activity = activity;
    }

    @Override  
    public final Object emit(Object value, Continuation continuation) {
        Object outcome = BuildersKt.withContext(Dispatchers.getMain(), new AdStateCollector(((AdEvent)value), this.controller, this.startTime, this.holder, this.activity, null), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any finished result is
        // replaced by Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
