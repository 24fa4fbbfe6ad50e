/*
 * Stand-in for the Kakao SDK's OAuth token and login prompt (see UserApiClient): called members only.
 */
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String, val refreshToken: String) {
    /** The tokens under the SDK's build names (app.login.SocialLoginSuspendLambda calls them so). */
    fun b(): String = accessToken
    fun c(): String = refreshToken
}

enum class Prompt {
    SELECT_ACCOUNT,
}
