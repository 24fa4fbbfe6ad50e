package app.auth.social;

import coroutine.ContinuationBase;

public final class SignOutContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SnsJoinFlow owner;

    public SignOutContinuation(SnsJoinFlow snsJoinFlow, ContinuationBase completion) {
        super(completion);
        this.owner = snsJoinFlow;
    }

    /**
     * Stores the result and sets the label's sign bit. Then it re-enters invoke with a null
     * argument and this continuation.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
