/*
 * Stand-in for the web-login SDK (SolsaVia) that MelberaLoginManager starts: the sign-in service
 * is not rebuilt. It keeps the configuration and builds the page addresses on the member server of
 * this machine (the al_*_base_url settings); its web login always ends cancelled. Called members
 * only.
 */
package com.dorvovia.solsavia

import android.app.Activity
import android.app.Application
import com.dorvira.tortedor.R
import com.dorvovia.solsavia.model.AuthError
import com.dorvovia.solsavia.model.AuthResult
import com.dorvovia.solsavia.model.LoginPlatform
import login.Environment2

object EstLoginManager {
    var config: EstLoginConfiguration? = null
        private set
    private var baseUrl: String = ""

    fun initialize(application: Application, configuration: EstLoginConfiguration) {
        config = configuration
        baseUrl = application.getString(
            if (configuration.environment == Environment2.PRODUCTION) R.string.al_store_base_url else R.string.al_dev_base_url
        ).trimEnd('/')
    }

    /** The login page; silent asks the page to answer without showing a form. */
    fun loginUrl(silent: Boolean): String {
        val clientId = config?.clientId ?: ""
        return "$baseUrl/user/login?type=callback&client_id=$clientId" + if (silent) "&silent=true" else ""
    }

    /** The web login of the login bridge screen: without the sign-in service it ends cancelled. */
    suspend fun startWebLogin(): Result<AuthResult> = Result.failure(AuthError.Cancelled)

    /** Native SNS sign-in that the login page asks for through the SDK's JS bridge: without the sign-in service it ends cancelled. */
    suspend fun socialLogin(activity: Activity, platform: LoginPlatform): AuthResult = throw AuthError.Cancelled

    /** The my page of the signed-in user. */
    suspend fun authorizedMypageUrl(): Result<String> = runCatching { "${page()}/mypage/setting" }

    /** The identity verification page of the signed-in user. */
    suspend fun authorizedVerificationUrl(): Result<String> = runCatching { "${page()}/mypage/verification" }

    private fun page(): String {
        check(config != null) { "EstLoginManager.initialize was not called" }
        return baseUrl
    }
}
