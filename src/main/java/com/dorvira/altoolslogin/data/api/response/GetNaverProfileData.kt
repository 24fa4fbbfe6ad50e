/*
 * Holds three optional profile strings, each left null when its key is absent or null.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNaverProfileData(
    @Json(name = "id") val id: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "ci") val ci: String?,
)
