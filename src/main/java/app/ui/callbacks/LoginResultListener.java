/*
 * Login result callback whose type picks the reaction: type 1 logs a login_success event with
 * y_2.a for a Success result, type 0 returns at once, and any other type only reads
 * MainActivity.activityClass.
 */
package app.ui.callbacks;

import app.util3.AppUtils;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.altoolslogin.domain.entity.LoginResult;
import com.dorvira.tortedor.MainActivity;

import nf.y_2;

public final class LoginResultListener implements MelberaLoginManager.OnLoginResult {
    public final int type;

    public LoginResultListener(int i) {
        this.type = i;
    }

    @Override
    public final void onResult(LoginResult loginResult) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                if (loginResult instanceof LoginResult.Success) {
                    // Results other than Success are not logged.
                    AppUtils.logEvent("login_success", y_2.a);
                }
                return;
            default:
                Class activityClass = MainActivity.activityClass;
                return;
        }
    }
}
