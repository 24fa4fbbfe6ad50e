package app.login;

import java.util.concurrent.CancellationException;

import mf.a0_2;

import job.state.g1_2;
import job.state.n0_2;

/**
 * Four behaviours chosen by variant, and target's type must match the variant. Variants 0 to 2
 * ignore cause completely.
 */
public final class CancellationHandler implements cg.l {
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
                rf.i resultContinuation = (rf.i) target;
                a0_2 unit = a0_2.a;
                resultContinuation.resumeWith(unit);
                return unit;
            case 1:
                og.l cancellableContinuation = (og.l) target;
                a0_2 unit2 = a0_2.a;
                cancellableContinuation.resumeWith(unit2);
                return unit2;
            case 2:
                ((n0_2) target).dispose();
                return a0_2.a;
            default:
                // A null cause does nothing. Otherwise only the cause's message is carried into
                // the new CancellationException, not the cause itself.
                if (cause != null) {
                    ((g1_2) target).z(new CancellationException(((Throwable) cause).getMessage()));
                }
                return a0_2.a;
        }
    }
}
