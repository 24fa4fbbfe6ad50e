/*
 * Resumes the owner's decode after suspension, storing the result and passing itself as
 * continuation with a null first argument.
 */
package image.load;

import coroutines.impl.ContinuationBase;

public final class DecodeContinuation extends ContinuationBase {
    public Object result;
    public final ScaleGestureListener owner;
    public int state;
    public ExecutorPool loader;
    public ScaleGestureListener source;

    public DecodeContinuation(ScaleGestureListener scaleGestureListener, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = scaleGestureListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state; the other bits stay as they were.
        this.state |= Integer.MIN_VALUE;
        return this.owner.decode(null, this);
    }
}
