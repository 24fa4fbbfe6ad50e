/*
 * Serves as a single click listener for many unrelated screens. The action number decides how the
 * target object is cast and what is done with it, from dismissing dialogs and going back to
 * starting a login or invoking a stored action. Each caller must pair an action with a target of
 * the matching type, or the cast throws ClassCastException.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.dialogs.DuplicateFileDialogFragment;
import app.explorer.home.FileOptionsDialogFragment;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import app.login2.JoinUiState;
import app.webview.BackNavigableFragment;
import com.dorvira.altoolslogin.ui.weblogin.ESTOneIdWebViewActivity;
import com.dorvira.splunk.internal.data.DispatchAction;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.NidOAuth;
import com.navercorp.nid.oauth.view.NidLoginButton;
import com.navercorp.nid.oauth.view.NidOAuthLoginButton;
import join.JoinCompleteFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                DuplicateFileDialogFragment dialog = (DuplicateFileDialogFragment) target;
                int i = DuplicateFileDialogFragment.defaultValue;
                dialog.dismiss();
                return;
            case 1:
                NidLoginButton loginButton = (NidLoginButton) target;
                // NidLoginButton.a is tried first and NidLoginButton.b second; when both are null,
                // the click does nothing.
                ActivityResultLauncher callback = NidLoginButton.a;
                if (callback != null) {
                    NidOAuth nidOAuth = NidOAuth.INSTANCE;
                    Context context = loginButton.getContext();
                    // getClass acts as a null check: a null context throws NullPointerException
                    // before the login request is made.
                    context.getClass();
                    nidOAuth.requestLogin(context, callback);
                    return;
                } else if (NidLoginButton.b != null) {
                    NidOAuth nidOAuth2 = NidOAuth.INSTANCE;
                    Context context2 = loginButton.getContext();
                    context2.getClass();
                    nidOAuth2.requestLogin(context2, NidLoginButton.b);
                    return;
                } else {
                    return;
                }
            case 2:
                NidOAuthLoginButton loginButton2 = (NidOAuthLoginButton) target;
                // Uses the same order as action 1, but the request goes through
                // NaverIdLoginSDK.authenticate.
                ActivityResultLauncher callback2 = NidOAuthLoginButton.a;
                if (callback2 != null) {
                    NaverIdLoginSDK naverIdLoginSDK = NaverIdLoginSDK.INSTANCE;
                    Context context3 = loginButton2.getContext();
                    context3.getClass();
                    naverIdLoginSDK.authenticate(context3, callback2);
                    return;
                } else if (NidOAuthLoginButton.b != null) {
                    NaverIdLoginSDK naverIdLoginSDK2 = NaverIdLoginSDK.INSTANCE;
                    Context context4 = loginButton2.getContext();
                    context4.getClass();
                    naverIdLoginSDK2.authenticate(context4, NidOAuthLoginButton.b);
                    return;
                } else {
                    return;
                }
            case 3:
                ((DispatchAction) target).invoke();
                return;
            case 4:
                ((Function0) target).invoke();
                return;
            case 5:
                ((DispatchAction) target).invoke();
                return;
            case 6:
                ((JoinUiState) ((Lazy) ((JoinCompleteFragment) target).viewModel).getValue()).onConfirm();
                return;
            case 7:
                ((FileOptionsDialogFragment) target).dismiss();
                return;
            case 8:
                ((BackNavigableFragment) target).requireActivity().onBackPressed();
                return;
            // Every action value not listed above, including negatives, is treated as the web-view
            // activity case.
            default:
                ((ESTOneIdWebViewActivity) target).getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
