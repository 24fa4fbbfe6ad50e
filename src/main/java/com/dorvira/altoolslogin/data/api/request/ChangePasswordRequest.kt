/*
 * Moshi request body for a password change: three required strings and an optional refreshToken,
 * each under its own property name.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePasswordRequest(
    @Json(name = "password") val password: String,
    @Json(name = "newPassword") val newPassword: String,
    @Json(name = "confirmPassword") val confirmPassword: String,
    @Json(name = "refreshToken") val refreshToken: String?
)
