/*
 * Base type for a received HTTP response, exposing its call, status, version, headers, trailers
 * and body channel. toString reads the URL through getRequest().getRequest(), so both calls must
 * return non-null.
 */
package http.response;

import headers.HeaderSet;

import io.ktor.utils.io.t_2;

import ktor.response.ClientCall;

import message.Message;
import message.ResponseStatus;
import message.ResponseVersion;

import scope.ContextScope;

public abstract class HttpResponse implements Message, ContextScope {
    public abstract ClientCall getRequest();

    public abstract ResponseStatus getStatus();

    public abstract ResponseVersion getVersion();

    public abstract HeaderSet getHeaders();

    public abstract t_2 getBody();

    public abstract HeaderSet getTrailers();

    @Override
    public final String toString() {
        // Produces text of the form "HttpResponse[<url>, <version>]".
        return "HttpResponse[" + this.getRequest().getRequest().getUrl() + ", " + this.getVersion() + "]";
    }
}
