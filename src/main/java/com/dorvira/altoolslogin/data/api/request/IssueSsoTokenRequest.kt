/*
 * Carries a client id, SNS type, authorize token and device details, serialized under JSON keys
 * that match the property names.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IssueSsoTokenRequest(
    @Json(name = "clientId")
    val clientId: String,
    @Json(name = "snsType")
    val snsType: String,
    @Json(name = "authorizeToken")
    val authorizeToken: String,
    @Json(name = "device")
    val device: DeviceInfoData,
)
