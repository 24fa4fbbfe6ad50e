/*
 * Wraps a response as a body; the context is only null-checked and is not kept.
 */
package client.plugins;

import io.ktor.client.statement.HttpResponse;
import io.ktor.util.pipeline.PipelineContext;

public final class OutgoingBody {
    public final HttpResponse body;

    public OutgoingBody(PipelineContext pipelineContext, HttpResponse httpResponse) {
        pipelineContext.getClass();
        this.body = httpResponse;
    }
}
