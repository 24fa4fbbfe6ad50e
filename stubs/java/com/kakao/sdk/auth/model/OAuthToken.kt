/*
 * Stand-in for the Kakao SDK's OAuth token and login prompt (see UserApiClient): called members only.
 */
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String, val refreshToken: String)

enum class Prompt {
    SELECT_ACCOUNT,
}
