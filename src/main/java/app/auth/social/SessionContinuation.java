package app.auth.social;

import coroutine.ContinuationBase;

public final class SessionContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ResetPasswordFlow owner;

    public SessionContinuation(ResetPasswordFlow resetPasswordFlow, ContinuationBase completion) {
        super(completion);
        this.owner = resetPasswordFlow;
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
