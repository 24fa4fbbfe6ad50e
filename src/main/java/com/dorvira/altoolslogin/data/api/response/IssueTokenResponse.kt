/*
 * Carries grantType, accessToken and refreshToken strings plus an expiresIn Long, each read from a
 * JSON key of the same name.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssueTokenResponse(
	@Json(name = "grantType")
	val grantType : String,

	@Json(name = "accessToken")
	val accessToken : String,

	@Json(name = "refreshToken")
	val refreshToken : String,

	@Json(name = "expiresIn")
	val expiresIn : Long
)
