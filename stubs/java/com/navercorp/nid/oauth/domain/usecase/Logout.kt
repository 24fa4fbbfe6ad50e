/*
 * Stand-in for the Naver login SDK's logout use case (see com.navercorp.nid.NidOAuth): the stand-in
 * holds no token, so logging out has nothing to clear.
 */
package com.navercorp.nid.oauth.domain.usecase

class Logout {
    operator fun invoke() {
    }
}
