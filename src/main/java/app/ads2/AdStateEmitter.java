/*
 * Flow collector that hands each emitted AdEvent to a new AdStateCollector and runs it with
 * withContext on DispatcherProvider.MAIN. Because emit waits for that block, listener calls happen
 * on the main dispatcher in emission order.
 */
package app.ads2;

import android.app.Activity;

import com.google.android.gms.internal.ads.f7_2;

import ad.data.AdEvent;
import ad.result.AdListener;

import runtime.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import concurrent.BaseAdCache;
import concurrent.FavoriteFolder;

import flows.FlowCollector;

import scopes.DispatcherProvider;

import scheduling.ContextElement;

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

    @Override  // flows.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        ContextElement defaultDispatcher = FavoriteFolder.DEFAULT;
        Object outcome = BaseAdCache.withContext(new AdStateCollector(((AdEvent)value), this.controller, this.startTime, this.holder, this.activity, null), DispatcherProvider.MAIN, continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any finished result is
        // replaced by Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
