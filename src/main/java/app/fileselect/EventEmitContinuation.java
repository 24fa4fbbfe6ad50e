/*
 * Resume point for ResultFilterCollector.emit. invokeSuspend records the value it was resumed
 * with, sets label's sign bit, and calls emit again with a null value and itself as continuation.
 */
package app.fileselect;

import continuations.BaseContinuation;
import coroutines.Continuation;

public final class EventEmitContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final ResultFilterCollector this$0;

    public EventEmitContinuation(ResultFilterCollector resultFilterCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = resultFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
