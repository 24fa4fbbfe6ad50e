/*
 * Resumes AppUtils.receive after a suspension. It stores the resume value and re-enters receive
 * with this continuation.
 */
package http.response;

import app.util3.AppUtils;

import continuations.ContinuationBase;

import coroutines.Continuation;

public final class ReceiveContinuation extends ContinuationBase {
    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object x) {
        this.result = x;
        // Sets only the sign bit of label, so its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.receive(null, this);
    }

    public ReceiveContinuation(Continuation continuation) {
        super(continuation);
    }
}
