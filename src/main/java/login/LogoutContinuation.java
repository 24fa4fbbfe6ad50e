/*
 * Keeps the suspended state of EstLoginManager.logout. savedConfiguration holds an
 * EstLoginConfiguration across suspension. On resume, invokeSuspend stores the value, sets label's
 * top bit, and re-enters logout with this object.
 */
package login;

import com.dorvovia.solsavia.EstLoginConfiguration;
import com.dorvovia.solsavia.EstLoginManager;

import continuations.Continuation;

import suspending.BaseContinuationImpl;

public final class LogoutContinuation extends BaseContinuationImpl {
    public final EstLoginManager manager;
    public Object result;
    public EstLoginConfiguration savedConfiguration;
    public int label;

    public LogoutContinuation(EstLoginManager estLoginManager, Continuation continuation) {
        super(continuation);
        this.manager = estLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.logout(this);
    }
}
