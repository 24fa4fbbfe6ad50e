/*
 * Holds one login event logger in a final field set once by the constructor.
 */
package app.login;

import com.dorvira.altoolslogin.MelberaLoginEventLogger;

public final class LoginEventHolder {
    public final MelberaLoginEventLogger logger;

    public LoginEventHolder(MelberaLoginEventLogger melberaLoginEventLogger) {
        this.logger = melberaLoginEventLogger;
    }
}
