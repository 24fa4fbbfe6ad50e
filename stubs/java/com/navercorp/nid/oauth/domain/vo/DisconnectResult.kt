/*
 * Stand-in for the Naver login SDK's disconnect result (see com.navercorp.nid.NidOAuth): called
 * members only. The stand-in SDK holds no session to disconnect, so its disconnect answers with an error.
 */
package com.navercorp.nid.oauth.domain.vo

import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode

class DisconnectResult(val error: NidOAuthErrorCode, val errorDescription: String) {
    fun isDisconnectSuccess(): Boolean = error == NidOAuthErrorCode.NONE
}
