package com.dorvira.altoolslogin.data.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 에러 응답 body 스펙.
 */
@JsonClass(generateAdapter = true)
data class ApiErrorResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String?,
)
