/*
 * Stand-in for the Naver login SDK's token-refresh entry (see com.navercorp.nid.NidOAuth): called
 * members only; it holds the SDK's login use case.
 */
package com.navercorp.nid.oauth

import com.navercorp.nid.oauth.domain.usecase.Login

class NidOAuthLogin(val login: Login)
