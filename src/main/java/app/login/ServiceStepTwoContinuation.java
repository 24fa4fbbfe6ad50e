/*
 * Same resume pattern as for fetch, but for ServiceStepHandler.refresh. Each suspend method of the
 * handler has its own continuation type, so their label and result never mix.
 */
package app.login;

import coroutines.ContinuationBase;

public final class ServiceStepTwoContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final ServiceStepHandler owner;

    public ServiceStepTwoContinuation(ServiceStepHandler owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(this);
    }
}
