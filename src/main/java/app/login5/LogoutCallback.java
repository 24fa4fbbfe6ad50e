/*
 * Runs after a logout request and clears the stored token whether or not the request failed, then
 * passes th, which may be null, on to the callback.
 */
package app.login5;

import android.content.SharedPreferences;

import api.ApiCallback;
import app.login.CancellationHandler;
import auth.AuthSession;
import mf.a0_2;
import app.imageconfig.ImageRequestHelper;

public final class LogoutCallback extends ApiCallback {
    public final LoginManager loginManager;
    public final CancellationHandler callback;

    public LogoutCallback(LoginManager loginManager, CancellationHandler callback) {
        super(true);
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj, Throwable th) {
        a0_2 unit = (a0_2) obj;
        AuthSession session = this.loginManager.tokenManager.session;
        session.token = null;
        ImageRequestHelper helper = session.storage;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) helper.editor;
        editor.remove("com.kakao.sdk.oauth_token");
        // commit writes synchronously, so the token is gone from storage before the callback runs.
        editor.commit();
        this.callback.invoke(th);
    }
}
