/*
 * Saves the resume value and sets the sign bit on label. It then calls back into
 * OnEncodingChangedListener.onEncodingChanged with a null first argument and itself, so that
 * method can continue where it suspended.
 */
package app.login;

import coroutines.ContinuationBase;

public final class FirstStepContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final OnEncodingChangedListener owner;

    public FirstStepContinuation(OnEncodingChangedListener owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onEncodingChanged(null, this);
    }
}
