/*
 * Holds three collaborators for a use case: a LoginFlow, an SnsRemoteSource and an
 * AccountRepository. It inherits the main-dispatcher scope from CommonDefaults, and every field is
 * final.
 */
package app.auth.social;

import account.api.AccountRepository;
import account.api.LoginFlow;
import repository.SnsRemoteSource;
import app.common.CommonDefaults;

public final class UseCaseParams extends CommonDefaults {
      public final LoginFlow repository;

      public final SnsRemoteSource tokenStore;

      public final AccountRepository sessionStore;

      public UseCaseParams(LoginFlow sessionResponse, SnsRemoteSource credStore, AccountRepository metaRepository) {
        super();
        this.repository = sessionResponse;
        this.tokenStore = credStore;
        this.sessionStore = metaRepository;
      }
}
