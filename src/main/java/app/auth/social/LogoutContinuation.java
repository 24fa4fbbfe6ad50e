/*
 * The suspension frame for SsoLoginFlow.login. It keeps an argument and an SsoLoginFlow reference
 * across suspension. On resume it stores the result, sets the sign bit of label, and calls login
 * again with null and itself.
 */
package app.auth.social;

import coroutine.ContinuationBase;

public final class LogoutContinuation extends ContinuationBase {
    public final SsoLoginFlow owner;
    public Object suspendArg;
    public SsoLoginFlow useCase;
    public Object result;
    public int label;

    public LogoutContinuation(SsoLoginFlow tokenRefresher, ContinuationBase completion) {
        super(completion);
        this.owner = tokenRefresher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.login(null, this);
    }
}
