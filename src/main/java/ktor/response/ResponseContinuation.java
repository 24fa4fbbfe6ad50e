/*
 * Resumption point for the owner's receiveBody: it stores the value it is resumed with and calls
 * receiveBody again, passing itself.
 */
package ktor.response;

import continuation.ContinuationBase;

import typeinfo.TypeInfo;

public final class ResponseContinuation extends ContinuationBase {
    public Object result;
    public int continuationState;
    public final ClientCall owner;
    public TypeInfo request;

    public ResponseContinuation(ClientCall response, ContinuationBase continuation) {
        super(continuation);
        this.owner = response;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the rest, so state 1 becomes -2147483647.
        this.continuationState |= Integer.MIN_VALUE;
        return this.owner.receiveBody(null, this);
    }
}
