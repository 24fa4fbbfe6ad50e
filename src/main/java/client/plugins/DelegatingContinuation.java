/*
 * Resumes a suspended ChainStep call by storing the result and re-entering execute with itself as
 * the continuation.
 */
package client.plugins;

import coroutines.impl.ContinuationBase;

public final class DelegatingContinuation extends ContinuationBase {
    public final ChainStep delegate;
    public Object result;
    public int state;

    public DelegatingContinuation(ChainStep chainStep, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = chainStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state before re-entry; the lower bits keep their value.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.execute(null, this);
    }
}
