/*
 * Stand-in for the Naver login SDK (nid-oauth; the Naver sign-in service is not rebuilt). Called
 * members only: initialization succeeds and keeps the client settings; a login request answers that
 * the service is not supported here, so no token is ever held.
 */
package com.navercorp.nid

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.navercorp.nid.core.data.datastore.NidOAuthInitializingCallback
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode
import com.navercorp.nid.oauth.util.NidOAuthCallback

object NidOAuth {
    var clientId: String? = null
        private set
    var clientName: String? = null
        private set

    /** Whether an initialization is running (app.lambda.SwitchLambda case 19 clears it on failure). */
    @JvmField
    val p = java.util.concurrent.atomic.AtomicBoolean(false)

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

    /** The launcher form: there is no sign-in screen in this build, so nothing is launched and no result comes back. */
    fun requestLogin(context: Context, launcher: ActivityResultLauncher<Intent>) {
    }

    fun requestLogin(context: Context, callback: NidOAuthCallback) {
        callback.onFailure(NidOAuthErrorCode.ERROR_NO_CATAGORIZED.code, "Naver sign-in is not available in this build")
    }

    /** The logout use case (ads.mrec.ResumableTask case 14 runs it before telling the callback). */
    val logout = com.navercorp.nid.oauth.domain.usecase.Logout()

    /** The disconnect use case (app.login.LoginRequestSuspendLambda case 17). */
    val disconnect = com.navercorp.nid.oauth.domain.usecase.Disconnect()

    /** Keeps the last error for the SDK's error getters (LoginRequestSuspendLambda case 17, LoginCoroutine kind 14). */
    val setUpOauthInfo = com.navercorp.nid.oauth.domain.usecase.SetUpOAuthInfo()

    fun registerProcessLifecycleOwner() {
    }

    /** The initialization's failure handler (called by app.ads.rewards.DispatchFunction case 6): the callback is told. */
    @JvmStatic
    fun i(callback: NidOAuthInitializingCallback, error: Throwable): Any {
        callback.onFailure(error as? Exception ?: Exception(error))
        return Unit
    }
}
