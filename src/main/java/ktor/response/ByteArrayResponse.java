/*
 * Holds a whole response body in memory: the constructor wraps the request in a delegating view
 * and the response in an implementation over the same bytes, then checks the body length against
 * the response's content length for the request's method.
 */
package ktor.response;

import client.Client;

import common.ToastUtils;

import http.response.HttpResponse;
import http.response.HttpResponseImpl;

import io.ktor.utils.io.l0_2;

import request.HttpRequest;

import util.Utils;

/**
 * Call whose response body is held in memory as a byte array.
 */
public final class ByteArrayResponse extends ClientCall {
    public final byte[] bytes;
    public final boolean oneShot;

    public ByteArrayResponse(Client call, HttpRequest requestInfo, HttpResponse response, byte[] bytes) {
        super(call);

        this.bytes = bytes;

        this.request = new DelegatingRequestData(this, requestInfo);
        this.response = new HttpResponseImpl(this, bytes, response);

        // Runs once both wrappers exist, comparing the response's content length with
        // bytes.length.
        ToastUtils.checkContentLength(Utils.contentLength(response), bytes.length, requestInfo.getMethod());

        this.oneShot = true;
    }

    @Override
    public final Object getContent() {
        // Each call wraps the same stored array anew.
        return l0_2.a(this.bytes);
    }

    @Override
    public final boolean allowDoubleReceive() {
        // Always true, since oneShot is set to true in the constructor.
        return this.oneShot;
    }
}
