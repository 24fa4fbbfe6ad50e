/*
 * The resumption frame for RefreshUseCase.refresh. invokeSuspend saves the result, sets the sign
 * bit of label, and calls refresh again with a null argument and this frame.
 */
package app.auth.social;

import coroutine.ContinuationBase;

public final class RefreshContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final RefreshUseCase owner;

    public RefreshContinuation(RefreshUseCase owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(null, this);
    }
}
