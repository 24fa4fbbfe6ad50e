/*
 * Resumes AppUtils.decode after a suspension. The decoder and input fields carry state across it,
 * so decode is re-entered with null first arguments and this continuation.
 */
package http.response;

import app.util3.AppUtils;

import continuations.ContinuationBase;

import coroutines.Continuation;

import java.nio.charset.CharsetDecoder;

public final class DecodeContinuation extends ContinuationBase {
    public CharsetDecoder decoder;
    public Object input;
    public int label;

    @Override
    public final Object invokeSuspend(Object x) {
        // The value the suspended call resumed with is kept in input.
        this.input = x;
        this.label |= Integer.MIN_VALUE;
        return AppUtils.decode(null, null, this);
    }

    public DecodeContinuation(Continuation continuation) {
        super(continuation);
    }
}
