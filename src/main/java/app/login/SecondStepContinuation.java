/*
 * Continuation for SecondStepHandler.execute. On resume it stores the incoming value in result,
 * flags label_, and re-enters execute with itself as the only argument.
 */
package app.login;

import coroutines.ContinuationBase;

public final class SecondStepContinuation extends ContinuationBase {
    /**
     * Not touched in this class.
     */
    public SecondStepHandler delegate;
    public int label_;
    public Object result;
    public final SecondStepHandler owner;

    public SecondStepContinuation(SecondStepHandler owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call before re-entering the suspend function.
        this.label_ |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
