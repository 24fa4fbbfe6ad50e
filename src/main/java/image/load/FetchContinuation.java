/*
 * Resumes the owner's fetch after suspension, passing five null arguments and itself as
 * continuation; this class writes only result2 and state.
 */
package image.load;

import coroutines.impl.ContinuationBase;
import image.core.FetchResult;
import image.core.SourceRef;
import image.request.LoadOptions;
import image.request.RequestOptions;

public final class FetchContinuation extends ContinuationBase {
    public RequestOptions data;
    public int index;
    public final ExecutorPool owner;
    public FetchResult result;
    public LoadOptions source;
    public SourceRef value;
    public Object result2;
    public int state;
    public ExecutorPool loader;
    public Object input;

    public FetchContinuation(ExecutorPool executorPool, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = executorPool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes to result2, not to result, which is typed FetchResult and cannot
        // hold an arbitrary object.
        this.result2 = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, null, null, null, this);
    }
}
