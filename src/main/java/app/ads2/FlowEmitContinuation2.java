/*
 * Resumption state for FlowFilterCollector.emit. invokeSuspend keeps the resumed result, sets the
 * top bit of label, and calls emit again with a null value and this object as continuation.
 */
package app.ads2;

import app.calnotix.FlowFilterCollector;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class FlowEmitContinuation2 extends ContinuationImpl {
    public int label;
    public final FlowFilterCollector flow;
    public Object result;

    public FlowEmitContinuation2(FlowFilterCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
