/*
 * Carries account details plus nested certification and terms objects under JSON keys matching the
 * property names; password is the only property declared nullable.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JoinRequest(
    @Json(name = "clientId")
    val clientId: String,
    @Json(name = "loginId")
    val loginId: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "cert")
    val cert: CertRequestData,
    @Json(name = "password")
    val password: String?,
    @Json(name = "terms")
    val terms: JoinTermsData,
)
