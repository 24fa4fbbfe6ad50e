/*
 * Continuation for ServiceStepHandler.fetch. It stores the resume value in result, marks label,
 * and calls fetch again with itself so fetch can pick up at the saved label.
 */
package app.login;

import coroutines.ContinuationBase;

public final class ServiceStepContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final ServiceStepHandler owner;

    public ServiceStepContinuation(ServiceStepHandler owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
