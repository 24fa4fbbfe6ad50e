/*
 * Receives the outcome of the SSO login activity and completes the waiting coroutine with either
 * the SSO token or an AuthError.Cancelled failure. The launcher is reached through launcherRef at
 * callback time rather than being passed in directly.
 */
package login;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import activityresult.ResultCallback;

import activityresult.ResultLauncher;

import base.CoroutineUtils;

import base.Result;

import com.dorvovia.solsavia.model.AuthError;

import coroutines.CancellableContinuationImpl;

import runtime.ObjectEquality;

import runtime.ObjectRef;

public final class SsoLoginResultListener implements ResultCallback {
    public final CancellableContinuationImpl continuation;
    public final ObjectRef launcherRef;

    public SsoLoginResultListener(ObjectRef objectRef, CancellableContinuationImpl cancellableContinuation) {
        this.launcherRef = objectRef;
        this.continuation = cancellableContinuation;
    }

    @Override // activityresult.ResultCallback
    public final void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        activityResult.getClass();
        // launcherRef must already hold the launcher when a result arrives; if it does not,
        // throwUninitialized is called and the callback ends with an exception.
        ResultLauncher launcher = (ResultLauncher) this.launcherRef.element;
        if (launcher == null) {
            ObjectEquality.throwUninitialized("launcher");
            throw null;
        }
        // Unregistering comes before the active check, so the launcher is released on every
        // result, even when nobody is still waiting.
        launcher.unregister();
        if (this.continuation.isActive()) {
            String str = null;
            // -1 is Activity.RESULT_OK. The token is read from the result_sso_token extra; a
            // missing intent or extra still resumes as a success carrying null.
            if (activityResult.getResultCode() == -1) {
                Intent intent = activityResult.getData();
                if (intent != null) {
                    str = intent.getStringExtra("result_sso_token");
                }
                this.continuation.resumeWith(new Result(str));
                return;
            }
            // Any other result code, such as RESULT_CANCELED, fails the coroutine with
            // AuthError.Cancelled.
            this.continuation.resumeWith(new Result(CoroutineUtils.createFailure(AuthError.Cancelled.INSTANCE)));
        }
    }
}
