/*
 * Continuation object for FlowFilterCollector.emit: it keeps the value it is resumed with and
 * re-enters emit with itself.
 */
package app.ads2;

import app.calnotix.FlowFilterCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public final FlowFilterCollector collector;

    public Object result;
    public int label;

    public CollectContinuation(FlowFilterCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        // Sets the sign bit of label, then calls emit again with a null value and this same
        // continuation.
        this.label = i | Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
