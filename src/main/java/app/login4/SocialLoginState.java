/*
 * Login event holding a provider, a social token and a name, which LoginViewObserver copies into a
 * SocialJoinState; token and name may be null.
 */
package app.login4;

import com.dorvira.altoolslogin.domain.entity.SocialToken;

import melbera.login.model.LoginType;

public final class SocialLoginState implements LoginEvent {
    public final LoginType provider;
    public final SocialToken token;
    public final String name;

    public SocialLoginState(LoginType provider, SocialToken token, String name) {
        this.provider = provider;
        this.token = token;
        this.name = name;
    }

}
