/*
 * Token refresh result: grant type, access token, refresh token and expiresIn, all required, with
 * JSON keys matching the property names.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResponse(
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
