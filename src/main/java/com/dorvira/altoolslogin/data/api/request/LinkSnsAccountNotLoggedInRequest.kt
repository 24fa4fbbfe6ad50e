/*
 * Moshi request body where only snsType is required; clientId, ci, authorizeToken and
 * authorizeCode may be null, each under its property name.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkSnsAccountNotLoggedInRequest(
    @Json(name = "clientId") val clientId: String?,
    @Json(name = "ci") val ci: String?,
    @Json(name = "snsType") val snsType: String,
    @Json(name = "authorizeToken") val authorizeToken: String?,
    @Json(name = "authorizeCode") val authorizeCode: String?,
)
