package http.response;

import com.google.crypto.tink.internal.e0_2;

import continuations.ContinuationBase;

/**
 * Resumes the owner's method i after a suspension. It stores the resume value and passes null with
 * itself as the continuation.
 */
public final class TinkContinuation extends ContinuationBase {
    public final e0_2 owner;
    public Object result;
    public int label;

    public TinkContinuation(e0_2 owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object x) {
        this.result = x;
        this.label |= Integer.MIN_VALUE;
        return owner.i(null, this);
    }
}
