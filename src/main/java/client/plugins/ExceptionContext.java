/*
 * Immutable record of a pipeline context, a retry count and a response; a null context is
 * rejected.
 */
package client.plugins;

import io.ktor.client.statement.HttpResponse;
import io.ktor.util.pipeline.PipelineContext;

public final class ExceptionContext {
    public final HttpResponse cause;
    public final PipelineContext context;
    public final int retryCount;

    public ExceptionContext(PipelineContext pipelineContext, int i, HttpResponse httpResponse, Throwable th) {
        // getClass throws NullPointerException on a null context before any field is assigned.
        pipelineContext.getClass();
        this.context = pipelineContext;
        this.retryCount = i;
        this.cause = httpResponse;
    }
}
