/*
 * Bundles the collaborators of the login form: a LoginFlow, two SnsRemoteSource instances and an
 * auth.storage TokenStore. The main-dispatcher scope comes from CommonDefaults. Every field is
 * final and is set once in the constructor.
 */
package app.auth.social;

import auth.storage.TokenStore;
import account.api.LoginFlow;
import account.api.LogoutFlow;
import repository.SnsRemoteSource;
import app.common.CommonDefaults;

public final class LoginParams extends CommonDefaults {
    public final TokenStore clock;
    public final LoginFlow repository;
    public final SnsRemoteSource tokenStore;
    public final SnsRemoteSource userStore;

    public LoginParams(LoginFlow sessionResponse, SnsRemoteSource credStore, SnsRemoteSource userStore, TokenStore clock, LogoutFlow logoutFlow) {
        super();
        this.repository = sessionResponse;
        this.tokenStore = credStore;
        this.userStore = userStore;
        this.clock = clock;
    }

    /** The login form opens on the SNS buttons when an SNS login can be started. */
    public boolean isRemember() {
        // Forwards to repository.hasProviders on each call, with no caching, so the answer follows
        // the flow's current state.
        return this.repository.hasProviders();
    }
}
