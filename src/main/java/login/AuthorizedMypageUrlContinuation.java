/*
 * Keeps the suspended state of EstLoginManager.authorizedMypageUrl. On resume, invokeSuspend
 * stores the incoming value in result, sets the top bit of label, and calls authorizedMypageUrl
 * again with a null argument and this object.
 */
package login;

import com.dorvovia.solsavia.EstLoginManager;

import continuations.Continuation;

import suspending.BaseContinuationImpl;

public final class AuthorizedMypageUrlContinuation extends BaseContinuationImpl {
    public final EstLoginManager manager;
    public Object result;
    public int label;

    public AuthorizedMypageUrlContinuation(EstLoginManager estLoginManager, Continuation continuation) {
        super(continuation);
        this.manager = estLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.authorizedMypageUrl(null, this);
    }
}
