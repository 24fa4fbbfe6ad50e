/*
 * Continuation for LoaderStepHandler.load. It keeps the resume value in result, flags label, and
 * re-enters load with null for its first argument and itself as the continuation.
 */
package app.login;

import coroutines.ContinuationBase;

public final class LoaderStepContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final LoaderStepHandler owner;

    public LoaderStepContinuation(LoaderStepHandler owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
