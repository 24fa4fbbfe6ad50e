/*
 * Resumes the owner's resolve after suspension, with a null first argument and itself as
 * continuation.
 */
package image.load;

import coroutines.impl.ContinuationBase;

public final class ResolveContinuation extends ContinuationBase {
    public final ExecutorPool owner;
    public ExecutorPool loader;
    public int result;
    public ScaleGestureListener source;
    public Object target;

    public ResolveContinuation(ExecutorPool executorPool, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = executorPool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Here target holds the resumed value, and the int named result holds the flag bits, whose
        // sign bit is set.
        this.target = obj;
        this.result |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
