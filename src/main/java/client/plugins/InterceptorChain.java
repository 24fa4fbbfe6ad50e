/*
 * Links a three-argument suspend function into a chain: execute hands the next interceptor, the
 * context and the continuation to the delegate.
 */
package client.plugins;

import coroutines.impl.ContinuationBase;
import functions.SuspendFunction3;
import request.PipelineContext;

public final class InterceptorChain implements Interceptor {
    public final SuspendFunction3 delegate;
    public final Interceptor next;

    public InterceptorChain(SuspendFunction3 suspendFunction3, Interceptor interceptor) {
        // A null delegate fails fast with NullPointerException, while next is stored without a
        // check.
        suspendFunction3.getClass();
        this.delegate = suspendFunction3;
        this.next = interceptor;
    }

    @Override
    public final Object execute(PipelineContext pipelineContext, ContinuationBase continuationBase) {
        return this.delegate.invoke(this.next, pipelineContext, continuationBase);
    }
}
