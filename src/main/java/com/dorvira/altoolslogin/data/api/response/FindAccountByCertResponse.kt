/*
 * Holds an account lookup result: a nullable login ID and a non-null list of social account
 * entries.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindAccountByCertResponse(@Json(name = "loginId") val loginId: String?,
        @Json(name = "socialAccountList") val socialAccountList: List<SocialAccountData>)
