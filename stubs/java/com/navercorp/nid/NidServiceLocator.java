/*
 * Stand-in for the Naver login SDK's service locator (see com.navercorp.nid.NidOAuth): it hands out
 * the SDK's one OAuth repository (the app's app.oauth.bridge.DependencyFactory kinds 0, 1 and 6 ask
 * for it). Called members only.
 */
package com.navercorp.nid;

import com.navercorp.nid.oauth.domain.repository.OAuthRepository;

public final class NidServiceLocator {
    public static final NidServiceLocator INSTANCE = new NidServiceLocator();

    private final OAuthRepository oauthRepository = new OAuthRepository();

    private NidServiceLocator() {
    }

    public OAuthRepository provideOAuthRepository() {
        return oauthRepository;
    }
}
