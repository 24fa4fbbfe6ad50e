/*
 * Exposes a request through the HttpRequest interface by forwarding each getter to the wrapped
 * request, so a response answers with its original request's coroutine context, body, attributes,
 * method and URL.
 */
package ktor.response;

import attributes.Attributes;

import coroutines.CoroutineContext;

import protocol.HttpMethod;
import protocol.MessageBody;
import protocol.Url;

import request.HttpRequest;

/**
 * Request data that delegates every call to the original request.
 */
public final class DelegatingRequestData implements HttpRequest {
    /**
     * Original request data of this response.
     */
    public final HttpRequest delegate;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }

    public DelegatingRequestData(ByteArrayResponse responseBase, HttpRequest requestData) {
        // Only the request is kept, as the delegate every getter reads.
        delegate = requestData;
    }

    @Override
    public final MessageBody getBody() {
        return this.delegate.getBody();
    }

    @Override
    public final Attributes getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public final HttpMethod getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public final Url getUrl() {
        return this.delegate.getUrl();
    }
}
