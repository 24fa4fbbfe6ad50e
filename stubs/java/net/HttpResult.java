/*
 * Stand-in for the Crashlytics HTTP response holder (not on the class path): status code and body.
 */
package net;

public final class HttpResult {
    public final int code;
    public final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
