package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 토큰 재발급 요청 모델
 *
 * @property ssoToken sso token
 * @property clientId client id
 */
@JsonClass(generateAdapter = true)
data class SsoRefreshTokenRequest(
    @Json(name = "ssoToken")
    val ssoToken: String,

    @Json(name = "clientId")
    val clientId: String,
)
