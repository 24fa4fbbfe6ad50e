/*
 * Resumption state for FlowFilterCollector.emit, in the same form as EmitContinuation: the resumed
 * value goes into emitResult, and emit is called again with this continuation.
 */
package filelist2;

import com.dorvira.splunk.internal.core.FlowFilterCollector;

import coroutines.Continuation;
import coroutines.internal.ContinuationBase;

public final class LogEmitContinuation extends ContinuationBase {
    public final FlowFilterCollector collector;
    public Object emitResult;

    public int label;

    public LogEmitContinuation(FlowFilterCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.emitResult = obj;
        this.label |= Integer.MIN_VALUE;

        // Null is passed as the value, and whatever emit returns, including a suspension marker,
        // is returned unchanged.
        Object emit = this.collector.emit(null, this);


        return emit;
    }
}
