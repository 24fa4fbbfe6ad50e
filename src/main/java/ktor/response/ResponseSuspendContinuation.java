/*
 * Resumption point for ArchiveErrors.readResponse: the resumed value goes into result, the state's
 * top bit is set, and readResponse is called again with this continuation.
 */
package ktor.response;

import continuation.ContinuationBase;

import core.ArchiveErrors;

import coroutines.Continuation;

public final class ResponseSuspendContinuation extends ContinuationBase {
    public ClientCall owner;
    public Object result;
    public int continuationState;

    public ResponseSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return ArchiveErrors.readResponse(null, this);
    }
}
