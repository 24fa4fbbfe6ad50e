/*
 * Holds five values tied to JSON keys of the same names; only snsType is non-null, and every other
 * field may be null.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkSnsAccountLoggedInRequest(
    @Json(name = "clientId") val clientId: String?,
    @Json(name = "ci") val ci: String?,
    @Json(name = "snsType") val snsType: String,
    @Json(name = "authorizeToken") val authorizeToken: String?,
    @Json(name = "authorizeCode") val authorizeCode: String?
)
