/*
 * Resumes the static ExecutorPool.load after suspension, passing the owner, six null arguments and
 * itself; this class writes only decoder and state.
 */
package image.load;

import coroutines.impl.ContinuationBase;
import image.core.FetchResult;
import image.core.SourceRef;
import image.fetch.SourceResult;
import image.request.LoadOptions;
import image.request.RequestOptions;

public final class LoadContinuation extends ContinuationBase {
    public RequestOptions data;
    public Object index;
    public final ExecutorPool owner;
    public FetchResult result;
    public LoadOptions source;
    public SourceResult target;
    public SourceRef value;
    public int state;
    public ExecutorPool loader;
    public int position;
    public Object decoder;

    public LoadContinuation(ExecutorPool executorPool, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = executorPool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // decoder receives the resumed value, and state gets its sign bit set before load is
        // re-entered with this continuation.
        this.decoder = obj;
        this.state |= Integer.MIN_VALUE;
        return ExecutorPool.load(this.owner, null, null, null, null, null, null, this);
    }
}
