/*
 * An immutable social login result made of a token, its provider and an email. The constructor
 * throws NullPointerException when the token is null, while provider and email may be null.
 */
package app.auth.social;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import melbera.login.model.SocialProvider;

public final class LoginResult2 {
    public final String email;
    public final SocialProvider client;
    public final SocialToken socialToken;

    public LoginResult2(SocialToken sessionInfo, SocialProvider savedSession, String deviceTokenDeferred) {
        sessionInfo.getClass();
        this.email = deviceTokenDeferred;
        this.client = savedSession;
        this.socialToken = sessionInfo;
    }
}
