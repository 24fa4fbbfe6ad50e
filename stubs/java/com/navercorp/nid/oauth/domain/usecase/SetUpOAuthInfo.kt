/*
 * Stand-in for the Naver login SDK's OAuth info setter (see com.navercorp.nid.NidOAuth): called
 * members only; it keeps the last error code and description.
 */
package com.navercorp.nid.oauth.domain.usecase

class SetUpOAuthInfo {
    var lastErrorCode: String? = null
        private set
    var lastErrorDescription: String? = null
        private set

    fun setUpLastErrorInfo(errorCode: String?, errorDescription: String?) {
        lastErrorCode = errorCode
        lastErrorDescription = errorDescription
    }
}
