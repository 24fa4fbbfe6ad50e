/*
 * Resumes LoaderStepHandler.reload. The resume value goes to result, label gets flagged, and
 * reload is re-entered with null for both leading arguments and this continuation.
 */
package app.login;

import coroutines.ContinuationBase;

public final class LoaderStepTwoContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final LoaderStepHandler owner;

    public LoaderStepTwoContinuation(LoaderStepHandler owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reload(null, null, this);
    }
}
