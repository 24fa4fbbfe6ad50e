package app.auth.social;

import account.api.Clock;
import account.api.LoginFlow;
import account.api.LogoutFlow;
import account.api.TokenStore;
import account.api.UserStore;
import app.common.CommonDefaults;

/**
 * Holds the login flow, the token and user stores, and the clock. First use runs the static scope
 * setup in CommonDefaults.
 */
public final class LoginParams extends CommonDefaults {
    public final Clock clock;
    public final LoginFlow repository;
    public final TokenStore tokenStore;
    public final UserStore userStore;

    public LoginParams(LoginFlow sessionResponse, TokenStore credStore, UserStore userStore, Clock clock, LogoutFlow logoutFlow) {
        super();
        this.repository = sessionResponse;
        this.tokenStore = credStore;
        this.userStore = userStore;
        this.clock = clock;
    }
}
