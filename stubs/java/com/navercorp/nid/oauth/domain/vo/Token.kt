/*
 * Stand-in for the Naver login SDK's token answer (see com.navercorp.nid.NidOAuth): called members
 * only. It is an OAuth success when its error is NONE.
 */
package com.navercorp.nid.oauth.domain.vo

import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode

class Token(val error: NidOAuthErrorCode, val errorDescription: String) {
    fun isOAuthSuccess(): Boolean = error == NidOAuthErrorCode.NONE
}
