/*
 * Reacts to Boolean updates for NidOAuthBridgeActivity in one of two modes. Kind 0 handles a token
 * refresh outcome: on success it reports to the global OAuth callback, sets an OK result and
 * finishes, and on failure it launches a coroutine in the activity's lifecycle scope. Kind 1 shows
 * the progress dialog with the getting-token message or hides it. Both kinds return Unit.
 */
package app.oauth.bridge;

import androidx.lifecycle.LifecycleOwnerKt;

import function.Function1;

import com.dorvira.tortedor.R;
import com.navercorp.nid.NidOAuth;
import com.navercorp.nid.core.log.NidLog;
import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity;
import com.navercorp.nid.oauth.util.NidOAuthCallback;
import com.navercorp.nid.oauth.view.NidProgressDialog;

import runtime.Unit;
import runtime.LazyValue;

import launcher.CoroutineLauncher;

public final class LoginStateHandler implements Function1 {

    public final int kind;
    public final NidOAuthBridgeActivity activity;

    public LoginStateHandler(NidOAuthBridgeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        NidOAuthBridgeActivity activity = this.activity;
        // A null Boolean throws NullPointerException when it is unboxed, in either branch.
        Boolean bool = (Boolean) obj;
        switch (kind) {
            case 0:
                NidOAuthBridgeActivity.Companion companion = NidOAuthBridgeActivity.Companion;
                // The outcome is logged before the code acts on it.
                NidLog.d("NidOAuthBridgeActivity", "isSuccessRefreshToken : " + bool);
                if (bool.booleanValue()) {
                    activity.k().isNotForcedFinish();
                    NidOAuthCallback nidOAuthCallback = NidOAuth.INSTANCE.getOauthLoginCallback();
                    // When no login callback is set, the success path still sets the result and
                    // finishes.
                    if (nidOAuthCallback != null) {
                        nidOAuthCallback.onSuccess();
                    }
                    // -1 is Activity.RESULT_OK, which is reported to the caller that started this
                    // activity.
                    activity.setResult(-1);
                    activity.finish();
                } else {
                    // Refresh failed: fall back to a full login
                    CoroutineLauncher.launch(
                            LifecycleOwnerKt.getLifecycleScope(activity),
                            null,
                            new PathUtils(activity, null, 1),
                            3);
                }
                return unit;
            default:
                NidOAuthBridgeActivity.Companion companion2 = NidOAuthBridgeActivity.Companion;
                boolean booleanValue = bool.booleanValue();
                // Both the show and the hide read the dialog through the same lazy value on the
                // activity.
                LazyValue progressDialog$delegate = activity.q;
                if (booleanValue) {
                    ((NidProgressDialog) progressDialog$delegate.getValue())
                            .showProgress(R.string.naveroauthlogin_string_getting_token);
                } else {
                    ((NidProgressDialog) progressDialog$delegate.getValue()).hideProgress();
                }
                return unit;
        }
    }

}
