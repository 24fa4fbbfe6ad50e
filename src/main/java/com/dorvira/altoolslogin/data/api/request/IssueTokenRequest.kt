/*
 * Carries a client id, login id, password and device details, all required and written under JSON
 * keys matching the property names.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IssueTokenRequest(
    @Json(name = "clientId")
    val clientId: String,
    @Json(name = "loginId")
    val loginId: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "device")
    val device: DeviceInfoData,
)
