/*
 * Resumes Installer.install after suspension, keeping the incoming result and passing itself as
 * continuation with every other argument null.
 */
package client.plugins;

import coroutines.Continuation;
import coroutines.impl.ContinuationBase;
import runtime.Unit;

public final class InstallContinuation extends ContinuationBase {
    public Object result;
    public int state;

    public InstallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of state changes; the lower bits are preserved.
        this.state |= Integer.MIN_VALUE;
        return Installer.install(null, null, null, this);
    }
}
