/*
 * Handles an activity result for NidOAuthBridgeActivity by launching a login request coroutine
 * with the returned Intent. Both kinds run the same steps, so the kind given to the constructor
 * does not change the outcome.
 */
package app.oauth.bridge;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity;

import launcher.CoroutineLauncher;

import app.login.LoginRequestSuspendLambda;

public final class LoginResultCallback implements ActivityResultCallback {

    public final int kind;
    public final NidOAuthBridgeActivity activity;

    public LoginResultCallback(NidOAuthBridgeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        NidOAuthBridgeActivity activity = this.activity;
        // The result is cast to ActivityResult, so an object of any other type throws
        // ClassCastException.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (kind) {
            case 0:
                NidOAuthBridgeActivity.Companion companion = NidOAuthBridgeActivity.Companion;
                // The value this call returns is discarded.
                activity.k().isNotForcedFinish();
                // The result's Intent, which may be null, is handed to the coroutine unchanged.
                Intent intent = activityResult.b;
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                CoroutineLauncher.launch(
                        LifecycleOwnerKt.getLifecycleScope(activity),
                        null,
                        new LoginRequestSuspendLambda(intent, activity, null, 21),
                        3);
                return;
            default:
                NidOAuthBridgeActivity.Companion companion2 = NidOAuthBridgeActivity.Companion;
                activity.k().isNotForcedFinish();
                Intent intent2 = activityResult.b;
                CoroutineLauncher.launch(
                        LifecycleOwnerKt.getLifecycleScope(activity),
                        null,
                        new LoginRequestSuspendLambda(intent2, activity, null, 21),
                        3);
                return;
        }
    }
}
