/*
 * Pairs a social provider with its token. The constructor throws NullPointerException on a null
 * token, but a null provider is kept.
 */
package app.auth.social;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import melbera.login.model.SocialProvider;

public final class TokenRequest {
      public final SocialProvider client;

      public final SocialToken token;


      public TokenRequest(SocialProvider initialLoginResult, SocialToken chain) {
        chain.getClass();
        this.client = initialLoginResult;
        this.token = chain;
      }
}
