/*
 * Moshi data class request body with one required password string.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckPasswordRequest(
    @Json(name = "password") val password: String
)
