/*
 * The resumption frame for ProfileUseCase.loadProfile. invokeSuspend records the result, sets the
 * sign bit of label, and re-enters loadProfile, passing only this frame.
 */
package app.auth.social;

import coroutine.ContinuationBase;

public final class ProfileContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ProfileUseCase owner;

    public ProfileContinuation(ProfileUseCase outer, ContinuationBase completion) {
        super(completion);
        owner = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.loadProfile(this);
    }
}
