/*
 * Stand-in for the Naver login SDK's profile answer as a map (see com.navercorp.nid.NidOAuth):
 * called members only. It is valid when it carries no error.
 */
package com.navercorp.nid.profile.domain.vo

import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode

class NidProfileMap(val error: NidOAuthErrorCode?, val errorDescription: String) {
    fun isValid(): Boolean = error == null
}
