/*
 * An immutable outcome of a social login: a token, its provider and an email. A null token throws
 * NullPointerException in the constructor, while provider and email are stored as given.
 */
package app.auth.social;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import melbera.login.model.SocialProvider;

public final class SocialLoginOutcome {
    public final String email;
    public final SocialProvider client;
    public final SocialToken socialToken;

    public SocialLoginOutcome(SocialToken sessionInfo, SocialProvider savedSession, String deviceToken) {
        sessionInfo.getClass();
        this.email = deviceToken;
        this.client = savedSession;
        this.socialToken = sessionInfo;
    }
}
