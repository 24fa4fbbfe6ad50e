/*
 * Keeps the suspended state of EstLoginManager.authorizedUrl, with one saved string kept across
 * suspension. On resume, invokeSuspend records the value, sets the top bit of label, and re-enters
 * authorizedUrl with null arguments and itself.
 */
package login;

import com.dorvovia.solsavia.EstLoginManager;

import continuations.Continuation;

import suspending.BaseContinuationImpl;

public final class AuthorizedUrlContinuation extends BaseContinuationImpl {
    public final EstLoginManager manager;
    public Object result;
    public String savedString;
    public int label;

    public AuthorizedUrlContinuation(EstLoginManager estLoginManager, Continuation continuation) {
        super(continuation);
        this.manager = estLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.authorizedUrl(null, null, this);
    }
}
