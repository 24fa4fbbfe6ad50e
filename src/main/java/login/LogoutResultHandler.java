/*
 * Turns a logout callback into a resume of a waiting coroutine, with kind choosing the branch.
 * Kind 0 logs any non-null error as ignored, then resumes with Unit while the continuation is
 * still active. Every other kind resumes with Unit directly, so in both branches logout completes
 * normally whatever the error.
 */
package login;

import android.util.Log;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class LogoutResultHandler implements Function1 {
    public final int kind;
    public final CancellableContinuationImpl continuation;

    public LogoutResultHandler(CancellableContinuationImpl cancellableContinuation, int i) {
        this.kind = i;
        this.continuation = cancellableContinuation;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                if (th != null) {
                    Log.e("ESTSolsaVia", "Kakao logout error (ignored)", th);
                }
                CancellableContinuationImpl pending = this.continuation;
                // The isActive check keeps a continuation that is already cancelled or completed
                // from being resumed.
                if (pending.isActive()) {
                    pending.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) obj;
                CancellableContinuationImpl target = this.continuation;
                Unit unit = Unit.INSTANCE;
                target.resumeWith(unit);
                return unit;
        }
    }
}
