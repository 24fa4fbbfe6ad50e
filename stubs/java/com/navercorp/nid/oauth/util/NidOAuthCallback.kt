/*
 * Stand-in for the Naver login SDK's result callback (see com.navercorp.nid.NidOAuth).
 */
package com.navercorp.nid.oauth.util

interface NidOAuthCallback {
    fun onSuccess()

    fun onFailure(errorCode: String, errorDescription: String)
}
