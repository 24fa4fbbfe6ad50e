package client.plugins;

import http.response.HttpResponse;
import request.PipelineContext;

public final class OutgoingBody {
    public final HttpResponse body;

    /**
     * The context is only null-checked and not stored. Only the response is kept.
     */
    public OutgoingBody(PipelineContext pipelineContext, HttpResponse httpResponse) {
        pipelineContext.getClass();
        this.body = httpResponse;
    }
}
