/*
 * Top-level Naver profile reply: resultcode and message must be non-null strings, while the
 * response body may be null.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNaverProfileResponse(
    @Json(name = "resultcode")
    val resultcode: String,

    @Json(name = "message")
    val message: String,

    @Json(name = "response")
    val response: GetNaverProfileData?
) {
}
