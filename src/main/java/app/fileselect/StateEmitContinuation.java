/*
 * Resume point for ValueMatchCollector.emit. invokeSuspend stores the resumed value, sets label's
 * sign bit, and re-enters emit with a null value and this continuation.
 */
package app.fileselect;

import continuations.BaseContinuation;
import coroutines.Continuation;

public final class StateEmitContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final ValueMatchCollector this$0;

    public StateEmitContinuation(ValueMatchCollector valueMatchCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = valueMatchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
