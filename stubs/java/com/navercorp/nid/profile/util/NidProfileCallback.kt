/*
 * Stand-in for the Naver login SDK's profile callback (see com.navercorp.nid.NidOAuth).
 */
package com.navercorp.nid.profile.util

interface NidProfileCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(errorCode: String, errorDescription: String)
}
