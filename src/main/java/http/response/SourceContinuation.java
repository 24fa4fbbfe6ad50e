/*
 * Resumes the owner's method l after a suspension. The source field keeps its ContextScope across
 * the suspension, and result takes the resume value.
 */
package http.response;

import com.google.crypto.tink.internal.e0_2;

import continuations.ContinuationBase;

import coroutines.Continuation;

import scope.ContextScope;

public final class SourceContinuation extends ContinuationBase {
    public final e0_2 owner;
    public ContextScope source;
    public Object result;
    public int label;

    public SourceContinuation(e0_2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object x) {
        this.result = x;
        this.label |= Integer.MIN_VALUE;
        // The continuation itself is the only argument, so l reads any needed state from these
        // fields.
        return owner.l(this);
    }
}
