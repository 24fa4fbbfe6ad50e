/*
 * Stand-in for the Naver login SDK's disconnect use case (see com.navercorp.nid.NidOAuth): the
 * stand-in SDK holds no token, so there is no session to disconnect and the answer is an error.
 */
package com.navercorp.nid.oauth.domain.usecase

import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode
import com.navercorp.nid.oauth.domain.vo.DisconnectResult

class Disconnect {
    operator fun invoke(): DisconnectResult =
        DisconnectResult(NidOAuthErrorCode.ERROR_NO_CATAGORIZED, "Naver sign-in is not available in this build")
}
