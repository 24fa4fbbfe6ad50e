/*
 * Holds the label and result of a suspended FlowFilterCollector.emit call. When resumed it records
 * the result, sets label's top bit and re-enters emit on the same flow with itself as
 * continuation.
 */
package app.ads2;

import app.calnotix.FlowFilterCollector;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class SecondFlowEmitContinuation extends ContinuationImpl {
    public int label;
    public final FlowFilterCollector flow;
    public Object result;

    public SecondFlowEmitContinuation(FlowFilterCollector flow, Continuation continuation) {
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
