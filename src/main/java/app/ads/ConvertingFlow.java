/*
 * A Flow wrapping an upstream flow: each collect creates a new AdStateCollector around the
 * downstream collector and the stored NativeAd, and collects the upstream into it.
 */
package app.ads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import ad.model.NativeAd;

public final class ConvertingFlow implements Flow {
    public final Flow upstream;
    public final NativeAd nativeAd;

    public ConvertingFlow(Flow flow, NativeAd nativeAd) {
        this.upstream = flow;
        this.nativeAd = nativeAd;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        AdStateCollector adStateCollector = new AdStateCollector(flowCollector, this.nativeAd);

        Object result = this.upstream.collect(adStateCollector, continuation);

        // When the upstream collection suspends, the marker is passed back so the caller suspends
        // too; otherwise collection has finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
