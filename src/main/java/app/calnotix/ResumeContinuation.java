/*
 * Continuation frame for a suspending FlowFilterCollector.emit. On resumption it keeps the result,
 * sets the top bit of label and calls emit again with null as the value and itself as the
 * continuation.
 */
package app.calnotix;

public final class ResumeContinuation extends qi.c_2 {
    public Object result;
    public int label;
    public final FlowFilterCollector collector;

    public ResumeContinuation(FlowFilterCollector flowFilterCollector, oi.c_2 continuation) {
        super(continuation);
        collector = flowFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
