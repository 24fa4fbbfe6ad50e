/*
 * Holds a social account's type and optional email, read from JSON.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialAccountData(
    @Json(name = "type") val type: String,
    @Json(name = "email") val email: String?
)
