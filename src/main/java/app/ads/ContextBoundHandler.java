/*
 * A Transform bound to a Context: each call casts its input to TransformInput, wraps it with this
 * handler in a ContextBoundHandlerContinuation, and passes that with vg.d_2.c and the caller's
 * continuation to c0_2.J, returning whatever that call returns.
 */
package app.ads;

import android.content.Context;

import job.state.c0_2;
import job.state.l0_2;

import transform.ContextBoundHandlerContinuation;
import transform.Transform;
import transform.TransformInput;

public final class ContextBoundHandler implements Transform {
    public final Context context;

    public ContextBoundHandler(Context context, int i) {
        switch (i) {
            case 1:
                this.context = context;
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public Object transform(Object obj, a2.i continuation) {
        TransformInput input = (TransformInput) obj;
        vg.e_2 defaultDispatcher = l0_2.a;
        vg.d_2 ioDispatcher = vg.d_2.c;
        return c0_2.J(new ContextBoundHandlerContinuation(input, this, null), ioDispatcher, continuation);
    }
}
