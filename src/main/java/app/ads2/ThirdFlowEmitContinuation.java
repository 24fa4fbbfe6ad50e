/*
 * Same role as the other emit frames: the resumed result is saved, the top bit of label is set,
 * and FlowFilterCollector.emit is called again with null and this continuation.
 */
package app.ads2;

import app.calnotix.FlowFilterCollector;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class ThirdFlowEmitContinuation extends ContinuationImpl {
    public int label;
    public final FlowFilterCollector flow;
    public Object result;

    public ThirdFlowEmitContinuation(FlowFilterCollector flow, Continuation continuation) {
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
