/*
 * Adapts Naver's logout callback to a suspended coroutine. Both failure and success resume the
 * continuation with Unit, so the caller continues the same way whether or not the Naver logout
 * succeeded.
 */
package login;

import android.util.Log;

import app.util2.CommonUtils;

import kotlin.Unit;

import com.navercorp.nid.oauth.util.NidOAuthCallback;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class NaverLogoutCallback implements NidOAuthCallback {
    public final CancellableContinuationImpl continuation;

    public NaverLogoutCallback(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override // com.navercorp.nid.oauth.util.NidOAuthCallback
    public final void onFailure(String code, String message) {
        // getClass() on code and message throws NullPointerException if either is null, before
        // anything is logged or resumed.
        code.getClass();
        message.getClass();
        Log.e("ESTSolsaVia", "Naver logout failed: " + code + " " + message);
        CancellableContinuationImpl pending = this.continuation;
        // Resumes only while the continuation is active, so a cancelled wait is left untouched.
        if (pending.isActive()) {
            pending.resumeWith(Unit.INSTANCE);
        }
    }

    @Override // com.navercorp.nid.oauth.util.NidOAuthCallback
    public final void onSuccess() {
        // Success is logged only when CommonUtils.isInitialized is set, while failures are always
        // logged.
        if (CommonUtils.isInitialized) {
            Log.d("ESTSolsaVia", "Naver logout ok");
        }
        CancellableContinuationImpl pending = this.continuation;
        if (pending.isActive()) {
            pending.resumeWith(Unit.INSTANCE);
        }
    }
}
