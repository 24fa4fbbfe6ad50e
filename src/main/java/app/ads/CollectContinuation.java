/*
 * Holds the suspension state of AdStateCollector.emit (the collector, the resumed value and the
 * label) and on resumption calls emit again with a null value and itself.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final AdStateCollector collector;
    public Object result;
    public int label;

    public CollectContinuation(AdStateCollector adStateCollector, Continuation continuation) {
        super(continuation);
        this.collector = adStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
