/*
 * Concrete response with two forms, selected by kind. Kind 0 is built from live ResponseData and
 * holds a streaming body channel. Kind 1 is built from a SavedCall and a byte array, and it copies
 * every other property from an existing response. getBody is the only method whose behaviour
 * depends on kind. The other getters return the stored fields.
 */
package http.response;

import client.ResponseData;

import coroutines.CoroutineContext;

import headers.HeaderSet;

import io.ktor.utils.io.l0_2;
import io.ktor.utils.io.s;
import io.ktor.utils.io.t_2;

import ktor.response.ClientCall;
import ktor.response.SavedCall;

import message.CallContext;
import message.ResponseStatus;
import message.ResponseVersion;

public final class HttpResponseImpl extends HttpResponse {
    /**
     * 0 means a live body channel; 1 means a saved byte-array body.
     */
    public final int kind;
    public final ClientCall request;
    public final CoroutineContext context;
    public final ResponseVersion version;
    public final ResponseStatus status;
    public final HeaderSet headers;
    public final HeaderSet trailers;
    /**
     * Typed Object because it holds a t_2 channel for kind 0 and a byte[] for kind 1.
     */
    public final Object body;
    public final CallContext callContext;


    @Override
    public ClientCall getRequest() {
        return this.request;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public ResponseVersion getVersion() {
        return this.version;
    }

    @Override
    public ResponseStatus getStatus() {
        return this.status;
    }

    @Override
    public HeaderSet getHeaders() {
        return this.headers;
    }

    @Override
    public HeaderSet getTrailers() {
        return this.trailers;
    }

    @Override
    public t_2 getBody() {
        switch (kind) {
            case 0:
                return (t_2) this.body;
            default:
                // Saved responses keep their body as a byte array.
                return l0_2.a((byte[]) this.body);
        }
    }

    @Override
    public CallContext getCallContext() {
        return this.callContext;
    }

    public HttpResponseImpl(ClientCall request, ResponseData builder) {
        super();
        this.kind = 0;
        this.request = request;
        this.context = builder.context;
        this.version = builder.version;
        this.status = builder.status;
        this.headers = builder.headers;
        this.trailers = builder.trailers;
        Object body = builder.body;
        // Any body that is not a t_2, null included, is replaced by s.b, so getBody for kind 0
        // never returns null.
        t_2 channel = body instanceof t_2 ? (t_2) body : null;
        if (channel == null) {
            channel = s.b;
        }

        this.body = channel;
        this.callContext = builder.callContext;
    }

    /**
     * Only the request and body are new here. Version, status, headers, trailers, call context and
     * coroutine context all come from the given response.
     */
    public HttpResponseImpl(SavedCall request, byte[] body, HttpResponse response) {
        super();
        this.kind = 1;
        this.request = request;
        this.body = body;
        this.version = response.getVersion();
        this.status = response.getStatus();
        this.headers = response.getHeaders();
        this.trailers = response.getTrailers();
        this.callContext = response.getCallContext();
        this.context = response.getCoroutineContext();
    }
}
