/*
 * Stand-in for the Naver login SDK (nid-oauth; the Naver sign-in service is not rebuilt). Called
 * members only: initialization succeeds and keeps the client settings; a login request answers that
 * the service is not supported here, so no token is ever held.
 */
package com.navercorp.nid

import android.content.Context
import com.navercorp.nid.core.data.datastore.NidOAuthInitializingCallback
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode
import com.navercorp.nid.oauth.util.NidOAuthCallback

object NidOAuth {
    var clientId: String? = null
        private set
    var clientName: String? = null
        private set

    fun initialize(
        context: Context,
        clientId: String,
        clientSecret: String,
        clientName: String,
        callback: NidOAuthInitializingCallback?,
    ) {
        this.clientId = clientId
        this.clientName = clientName
        callback?.onSuccess()
    }

    fun requestLogin(context: Context, callback: NidOAuthCallback) {
        callback.onFailure(NidOAuthErrorCode.ERROR_NO_CATAGORIZED.code, "Naver sign-in is not available in this build")
    }

    fun registerProcessLifecycleOwner() {
    }

    /** The initialization's failure handler (called by app.ads.rewards.DispatchFunction case 6): the callback is told. */
    @JvmStatic
    fun i(callback: NidOAuthInitializingCallback, error: Throwable): Any {
        callback.onFailure(error as? Exception ?: Exception(error))
        return Unit
    }
}
