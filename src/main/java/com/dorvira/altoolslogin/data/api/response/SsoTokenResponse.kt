/*
 * Token payload with the same four required fields and JSON names as RefreshTokenResponse, parsed
 * by SsoTokenResponseJsonAdapter.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsoTokenResponse(
    @Json(name = "grantType")
    val grantType: String,

    @Json(name = "accessToken")
    val accessToken: String,

    @Json(name = "refreshToken")
    val refreshToken: String,

    @Json(name = "expiresIn")
    val expiresIn: Long,

    ) {
}
