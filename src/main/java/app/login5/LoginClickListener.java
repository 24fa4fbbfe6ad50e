/*
 * Handles clicks on a login dialog: mode 0 starts login through the KakaoTalk app, and any other
 * mode starts login with a Kakao account, each using values held by the dialog's listener. Both
 * paths log an attempt and start login through the shared LoginManager, then dismiss the dialog;
 * with no listener the click only dismisses it.
 */
package app.login5;

import android.view.View;

import com.kakao.sdk.user.LoginBridgeActivity;
import com.kakao.sdk.user.model.AccountLoginParams;

import java.util.ArrayList;
import java.util.List;

import app.timestamp.FileChecks;
import logging.KakaoLogHolder;
import runtime.LazyValue;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginDialog dialog;

    public LoginClickListener(LoginDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LoginDialog dialog = this.dialog;
        switch (mode) {
            case 0: {
                LoginDialogListener listener = dialog.listener;
                if (listener != null) {
                    // The listener is assumed to be a LoginBridgeActivity; any other type throws
                    // ClassCastException before the dialog is dismissed.
                    LoginBridgeActivity activity = (LoginBridgeActivity) listener;
                    LazyValue logHolder = KakaoLogHolder.instance;
                    FileChecks.logInfo("\uce74\uce74\uc624\ud1a1\uc73c\ub85c \ub85c\uadf8\uc778 \uc2dc\ub3c4");
                    LazyValue managerHolder = LoginManager.instance;
                    // The mask 2 has none of bits 4, 8 or 16 set, so loginWithKakaoTalk keeps all
                    // three values passed from the activity.
                    LoginManager.loginWithKakaoTalk(SdkUtils.getInstance(), activity, activity.q, activity.r, activity.s, new ActivityLoginCallback(activity, 1), 2);
                }
                dialog.dismiss();
                return;
            }
            default: {
                LoginDialogListener listener = dialog.listener;
                if (listener != null) {
                    LoginBridgeActivity activity = (LoginBridgeActivity) listener;
                    LazyValue logHolder = KakaoLogHolder.instance;
                    FileChecks.logInfo("\uce74\uce74\uc624\uacc4\uc815\uc73c\ub85c \ub85c\uadf8\uc778 \uc2dc\ub3c4");
                    LazyValue managerHolder = LoginManager.instance;
                    LoginManager loginManager = SdkUtils.getInstance();
                    AccountLoginParams params = activity.p;
                    // When activity.p is null, both values read from it are passed as null.
                    List list = params != null ? params.b() : null;
                    AccountLoginParams params2 = activity.p;
                    String str = params2 != null ? params2.a() : null;
                    String nonce = activity.q;
                    ArrayList channelPublicIds = activity.r;
                    ArrayList serviceTerms = activity.s;
                    ActivityLoginCallback callback = new ActivityLoginCallback(activity, 0);
                    // Throws NullPointerException if the singleton is null, before
                    // loginWithKakaoAccount is called.
                    loginManager.getClass();
                    LoginManager.loginWithKakaoAccount(activity, list, str, nonce, channelPublicIds, serviceTerms, callback);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
