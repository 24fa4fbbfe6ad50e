/*
 * Carries one member's account details as decoded JSON. Every field is required except ci, which
 * may be absent or null.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMyInfoResponse(
    @Json(name = "loginId") val loginId: String,
    @Json(name = "name") val name: String,
    @Json(name = "grade") val grade: String,
    @Json(name = "isExpiredPassword") val isExpiredPassword: Boolean,
    @Json(name = "id") val id: Long,
    @Json(name = "ci") val ci: String?,
)
