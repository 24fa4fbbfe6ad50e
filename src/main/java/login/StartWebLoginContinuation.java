/*
 * Keeps the suspended state of EstLoginManager.startWebLogin_hUnOzRk. On resume, it stores the
 * incoming value, sets label's top bit, and re-enters that method with null arguments and itself.
 */
package login;

import base.Result;

import com.dorvovia.solsavia.EstLoginManager;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import suspending.BaseContinuationImpl;

public final class StartWebLoginContinuation extends BaseContinuationImpl {
    public final EstLoginManager manager;
    public Object result;
    public int label;

    public StartWebLoginContinuation(EstLoginManager estLoginManager, Continuation continuation) {
        super(continuation);
        this.manager = estLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.manager.startWebLogin_hUnOzRk(null, null, null, null, null, this);
        // The suspend marker is passed up as is; any other outcome is wrapped in a Result before
        // it is returned.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
