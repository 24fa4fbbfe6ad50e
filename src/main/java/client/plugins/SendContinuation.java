/*
 * Resumes Installer.send after suspension, storing the incoming result and passing itself as
 * continuation with both other arguments null.
 */
package client.plugins;

import java.util.Iterator;

import coroutines.Continuation;
import coroutines.impl.ContinuationBase;
import http.response.HttpResponse;

public final class SendContinuation extends ContinuationBase {
    public HttpResponse body;
    public Iterator iterator;
    public Object result;
    public int state;

    public SendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of state changes; the lower bits are preserved.
        this.state |= Integer.MIN_VALUE;
        return Installer.send(null, null, this);
    }
}
