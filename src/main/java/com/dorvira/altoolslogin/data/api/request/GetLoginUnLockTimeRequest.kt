/*
 * Moshi request body holding one required loginId string under that name.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetLoginUnLockTimeRequest(
    @Json(name = "loginId") val loginId: String
)
