/*
 * Stand-in for the Naver login SDK's login use case (see com.navercorp.nid.NidOAuth): built on the
 * SDK's OAuth repository (app.oauth.bridge.DependencyFactory kind 6). It refuses every login and
 * refresh (the stand-in SDK holds no token); a login request of the stand-in SDK goes through NidOAuth.
 */
package com.navercorp.nid.oauth.domain.usecase;

import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode;
import com.navercorp.nid.oauth.domain.repository.OAuthRepository;
import com.navercorp.nid.oauth.domain.vo.LoginInfo;
import com.navercorp.nid.oauth.domain.vo.Token;

public final class Login {
    public final OAuthRepository repository;

    public Login(OAuthRepository repository) {
        this.repository = repository;
    }

    /** A token refresh: the stand-in SDK holds no token, so the answer is an error. */
    public Token refreshToken() {
        return new Token(NidOAuthErrorCode.ERROR_NO_CATAGORIZED, "Naver sign-in is not available in this build");
    }

    /** A login with the login page's answer: the stand-in SDK refuses it. */
    public Token invoke(LoginInfo info) {
        return new Token(NidOAuthErrorCode.ERROR_NO_CATAGORIZED, "Naver sign-in is not available in this build");
    }
}
