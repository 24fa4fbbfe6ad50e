/*
 * A one-argument handler whose variant picks what is done with target: variants 0 and 1 resume a
 * continuation with Unit, variant 2 disposes a DisposableHandle, and any other variant cancels a
 * Job when a cause is given.
 */
package app.login;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class CancellationHandler implements Function1<Object, Object> {
    public final int variant;
    public final Object target;

    public CancellationHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object cause) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                Continuation resultContinuation = (Continuation) target;
                Unit unit = Unit.INSTANCE;
                resultContinuation.resumeWith(unit);
                return unit;
            case 1:
                CancellableContinuation cancellableContinuation = (CancellableContinuation) target;
                Unit unit2 = Unit.INSTANCE;
                cancellableContinuation.resumeWith(unit2);
                return unit2;
            case 2:
                ((DisposableHandle) target).dispose();
                return Unit.INSTANCE;
            default:
                // With a null cause the job is left running. Otherwise only the cause's message is
                // copied into a java.util.concurrent CancellationException, and the cause itself
                // is not attached.
                if (cause != null) {
                    ((Job) target).cancel(new CancellationException(((Throwable) cause).getMessage()));
                }
                return Unit.INSTANCE;
        }
    }
}
