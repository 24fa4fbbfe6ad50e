/*
 * Keeps the suspended state of EstLoginManager.verificationStatus. On resume, invokeSuspend stores
 * the value in result, sets label's top bit, and calls verificationStatus again with a null
 * argument and this object.
 */
package login;

import com.dorvovia.solsavia.EstLoginManager;

import continuations.Continuation;

import suspending.BaseContinuationImpl;

public final class VerificationStatusContinuation extends BaseContinuationImpl {
    public final EstLoginManager manager;
    public Object result;
    public int label;

    public VerificationStatusContinuation(EstLoginManager estLoginManager, Continuation continuation) {
        super(continuation);
        this.manager = estLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.verificationStatus(null, this);
    }
}
