/*
 * Holds the suspended state of NotificationSetter.update. Two string fields and a TokenStore keep
 * values across a suspension. invokeSuspend stores the resumed result, sets the sign bit of label,
 * and calls update again with a null argument and this frame.
 */
package app.auth.social;

import account.api.TokenStore;
import coroutine.ContinuationBase;

public final class CredentialContinuation extends ContinuationBase {
    public NotificationSetter notificationSetter;
    public final NotificationSetter owner;
    public String firstValue;
    public String secondValue;
    public TokenStore useCase;
    public Object result;
    public int label;

    public CredentialContinuation(NotificationSetter notificationSetter, ContinuationBase completion) {
        super(completion);
        this.owner = notificationSetter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
