/*
 * Stand-in for the Kakao SDK's user API client (the Kakao sign-in service is not rebuilt). Called
 * members only: KakaoTalk login is available when the KakaoTalk app is installed; every login and
 * profile request answers that the service is not supported here.
 */
package com.kakao.sdk.user

import android.content.Context
import android.content.pm.PackageManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(KAKAO_TALK_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        callback(null, notSupported())
    }

    fun loginWithKakaoAccount(
        context: Context,
        prompts: List<Prompt>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit,
    ) {
        callback(null, notSupported())
    }

    /** The stand-in holds no token, so logging out always succeeds. */
    fun logout(callback: (error: Throwable?) -> Unit) {
        callback(null)
    }

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        callback(null, notSupported())
    }

    private fun notSupported() = ClientError(ClientErrorCause.NotSupported, "Kakao sign-in is not available in this build")

    companion object {
        private const val KAKAO_TALK_PACKAGE = "com.kakao.talk"

        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
