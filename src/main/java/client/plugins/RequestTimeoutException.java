/*
 * Signals an expired request timeout with a message built from the URL and the timeout, and can
 * recreate itself when coroutines copy exceptions.
 */
package client.plugins;

import java.io.IOException;

import kotlinx.coroutines.CopyableThrowable;

public final class RequestTimeoutException extends IOException implements CopyableThrowable {
    public final Long originalCause;
    public final String requestUrl;

    public RequestTimeoutException(String str, Long l, Throwable th) {
        super(createMessage(str, l), th);
        this.requestUrl = str;
        this.originalCause = l;
    }

    /**
     * Example: str "a" and l 500 give "Request timeout has expired [url=a, request_timeout=500
     * ms]"; a null l prints "unknown"; a null str throws NullPointerException before super runs.
     */
    private static String createMessage(String str, Long l) {
        str.getClass();
        StringBuilder append = new StringBuilder("Request timeout has expired [url=").append(str).append(", request_timeout=");
        append.append(l == null ? "unknown" : l).append(" ms]");
        return append.toString();
    }

    @Override
    public final Throwable createCopy() {
        return new RequestTimeoutException(this.requestUrl, this.originalCause, getCause());
    }
}
