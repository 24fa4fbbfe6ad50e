package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 토큰 재발급 요청 모델
 *
 * @property accessToken Access token
 * @property refreshToken Refresh token
 * @constructor Create Refresh token request
 */
@JsonClass(generateAdapter = true)
data class RefreshTokenRequest(
    @Json(name = "accessToken")
    val accessToken: String,

    @Json(name = "refreshToken")
    val refreshToken: String,
)
