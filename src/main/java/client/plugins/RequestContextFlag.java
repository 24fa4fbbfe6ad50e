package client.plugins;

import request.PipelineContext;

public final class RequestContextFlag {
    public final PipelineContext context;
    public final int retryCount;

    public RequestContextFlag(PipelineContext pipelineContext, int i) {
        this.context = pipelineContext;
        this.retryCount = i;
    }
}
