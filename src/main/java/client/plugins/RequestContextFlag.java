/*
 * Pairs a pipeline context with a retry count; neither value is checked.
 */
package client.plugins;

import io.ktor.util.pipeline.PipelineContext;

public final class RequestContextFlag {
    public final PipelineContext context;
    public final int retryCount;

    public RequestContextFlag(PipelineContext pipelineContext, int i) {
        this.context = pipelineContext;
        this.retryCount = i;
    }
}
