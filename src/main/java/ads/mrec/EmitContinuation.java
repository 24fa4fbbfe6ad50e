/*
 * Holds the suspended state of ResultCollector.emit and, when resumed, calls emit again with
 * itself.
 */
package ads.mrec;

/**
 * Continuation used while {@link ResultCollector} emits.
 */
public final class EmitContinuation extends tf.c_2 {
    public Object result;
    public int label;
    public final ResultCollector collector;

    public EmitContinuation(ResultCollector collector, rf.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so that emit can tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
