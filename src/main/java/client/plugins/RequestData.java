/*
 * Captures a pipeline context as a read-only OutgoingRequest: method, built URL, attributes, and a
 * HeaderMap made from the context's header map.
 */
package client.plugins;

import java.util.Map;
import java.util.Objects;

import attributes.Attributes;
import coroutines.CoroutineContext;
import http.core.HeaderMap;
import http.core.Headers;
import http.core.HttpMethod;
import http.core.Url;
import request.OutgoingRequest;
import request.PipelineContext;

public final class RequestData implements OutgoingRequest {
    public final Attributes attributes;
    public final HttpMethod method;
    public final HeaderMap headers;
    public final Url url;

    public RequestData(PipelineContext pipelineContext) {
        this.method = pipelineContext.method;
        // The URL is built once, at construction; getUrl returns that stored result.
        this.url = pipelineContext.kind.build();
        this.attributes = pipelineContext.attributes;
        // requireNonNull throws NullPointerException when the context's header holder is null, so
        // the object is never completed.
        this.headers = new HeaderMap(Objects.requireNonNull((Map) pipelineContext.headers.holder));
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // No coroutine context exists for this object, and every call throws
        // IllegalStateException.
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final Headers getHeaders() {
        return this.headers;
    }

    @Override
    public final HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public final Url getUrl() {
        return this.url;
    }
}
