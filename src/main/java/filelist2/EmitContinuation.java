/*
 * Resumption state for SizeFilterCollector.emit; on resume it stores the result and calls emit
 * again with this object.
 */
package filelist2;

import ads.mrec.SizeFilterCollector;
import coroutines.Continuation;
import coroutines.internal.ContinuationBase;

public final class EmitContinuation extends ContinuationBase {
    public int label;
    public final SizeFilterCollector collector;

    public Object emitResult;

    public EmitContinuation(SizeFilterCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.emitResult = obj;
        this.label |= Integer.MIN_VALUE;

        // The value argument is null here, and emit is re-entered with this continuation once the
        // sign bit of label is set.
        Object emit = this.collector.emit(null, this);

        return emit;
    }
}
