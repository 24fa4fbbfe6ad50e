package app.imagesize;

import kotlin.coroutines.Continuation;

public interface SizeResolver {
    /**
     * Returns a Size2 at once, or the result of CancellableContinuationImpl.getResult when it must wait.
     */
    public Object getSize(Continuation h);
}
