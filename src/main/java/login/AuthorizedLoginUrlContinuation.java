/*
 * Holds the suspended state of EstLoginManager.authorizedLoginUrl. On resume, invokeSuspend stores
 * the incoming value in result, sets the top bit of label, and re-enters authorizedLoginUrl with
 * null arguments and this object. The two saved strings and label keep their values between steps.
 */
package login;

import com.dorvovia.solsavia.EstLoginManager;

import continuations.Continuation;

import suspending.BaseContinuationImpl;

public final class AuthorizedLoginUrlContinuation extends BaseContinuationImpl {
    public final EstLoginManager manager;
    public Object result;
    public String savedString;
    public String savedOtherString;
    public int label;

    public AuthorizedLoginUrlContinuation(EstLoginManager estLoginManager, Continuation continuation) {
        super(continuation);
        this.manager = estLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.authorizedLoginUrl(null, null, null, this);
    }
}
