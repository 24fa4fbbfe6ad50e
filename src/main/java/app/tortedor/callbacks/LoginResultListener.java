/*
 * Handles a login result according to kind; only kinds other than 0 act on the result.
 */
package app.tortedor.callbacks;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.altoolslogin.domain.entity.LoginResult;
import com.dorvira.tortedor.MainActivity;

import app.util3.AppUtils;

public final class LoginResultListener implements MelberaLoginManager.OnLoginResult {
    public final int kind;

    public LoginResultListener(int kind) {
        this.kind = kind;
    }

    @Override // com.dorvira.altoolslogin.MelberaLoginManager.OnLoginResult
    public final void onResult(LoginResult loginResult) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores the result; its only effect is reading a static field, which can
                // trigger MainActivity's class initialization.
                Class activityClass = MainActivity.fragmentClass;
                return;
            default:
                // Only a LoginSuccess result logs "login_success" with empty parameters; other
                // results do nothing.
                if (loginResult instanceof LoginResult.LoginSuccess) {
                    AppUtils.logAnalyticsEvent("login_success", java.util.Collections.emptyMap());
                    return;
                }
                return;
        }
    }
}
