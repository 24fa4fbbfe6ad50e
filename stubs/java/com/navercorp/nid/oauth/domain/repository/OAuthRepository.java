/*
 * Stand-in for the Naver login SDK's OAuth repository (see com.navercorp.nid.NidServiceLocator): the
 * stand-in SDK holds no token (NidOAuth answers every login as not supported), so the repository has
 * nothing to keep; the app only receives it and hands it to the login use case.
 */
package com.navercorp.nid.oauth.domain.repository;

public final class OAuthRepository {
}
