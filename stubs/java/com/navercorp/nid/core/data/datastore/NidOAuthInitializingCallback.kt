/*
 * Stand-in for the Naver login SDK's initialization callback (see com.navercorp.nid.NidOAuth).
 */
package com.navercorp.nid.core.data.datastore

interface NidOAuthInitializingCallback {
    fun onSuccess()

    fun onFailure(e: Exception)
}
