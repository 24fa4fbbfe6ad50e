/*
 * Resumption state for a suspending call to a on the held lifecycle object. On resume it stores
 * the result, sets the top bit of label and re-enters a, passing itself as continuation.
 */
package app.ads2;

import androidx.lifecycle.l;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class LifecycleCollectContinuation extends ContinuationImpl {
    public int label;
    public final l lifecycle;
    public Object value;

    public LifecycleCollectContinuation(l lifecycle, Continuation continuation) {
        super(continuation);
        this.lifecycle = lifecycle;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= 0x80000000;
        return this.lifecycle.a(null, this);
    }
}
