/*
 * Keeps the suspended state of EstLoginManager.authorizedVerificationUrl, with one saved string
 * kept between steps. On resume, invokeSuspend records the incoming value, sets label's top bit,
 * and re-enters authorizedVerificationUrl with null arguments and this object.
 */
package login;

import com.dorvovia.solsavia.EstLoginManager;

import continuations.Continuation;

import suspending.BaseContinuationImpl;

public final class AuthorizedVerificationUrlContinuation extends BaseContinuationImpl {
    public final EstLoginManager manager;
    public Object result;
    public String savedString;
    public int label;

    public AuthorizedVerificationUrlContinuation(EstLoginManager estLoginManager, Continuation continuation) {
        super(continuation);
        this.manager = estLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.authorizedVerificationUrl(null, null, this);
    }
}
