/*
 * Stand-in for the Naver login SDK's disconnect result (see com.navercorp.nid.NidOAuth): called
 * members only. The stand-in SDK never disconnects, so nothing of it builds one.
 */
package com.navercorp.nid.oauth.domain.vo

import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode

class DisconnectResult(val error: NidOAuthErrorCode, val errorDescription: String)
