/*
 * Models the top-level profile reply: result code, message and a nested profile object, all
 * required when decoded.
 */
package com.dorvira.altoolslogin.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNaverProfileResponse(
    @Json(name = "resultcode") val resultcode: String,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: GetNaverProfileData,
)
