/*
 * Moshi request body carrying a single required loginId string.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckMemberByEmailRequest(
    @Json(name = "loginId") val loginId: String
)
