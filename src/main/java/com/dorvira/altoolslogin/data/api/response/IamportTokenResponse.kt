package com.dorvira.altoolslogin.data.api.response

import id.Json
import id.JsonClass

/**
 * Same envelope shape as IamportCertInfoResponse, wrapping IamportTokenData instead.
 */
@JsonClass(generateAdapter = true)
data class IamportTokenResponse(
	@Json(name = "code")
	val code: Int,
	@Json(name = "message")
	val message: String?,
	@Json(name = "response")
	val response: IamportTokenData
)
