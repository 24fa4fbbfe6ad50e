/*
 * Holds a required Int code, an optional message and a required IamportCertInfoData under keys
 * code, message and response.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IamportCertInfoResponse(
	@Json(name = "code")
	val code: Int,
	@Json(name = "message")
	val message: String?,
	@Json(name = "response")
	val response: IamportCertInfoData
)
