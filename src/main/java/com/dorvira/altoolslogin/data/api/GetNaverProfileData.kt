/*
 * Holds a profile object's id, email and ci as strings that must all be present and non-null when
 * decoded by Moshi.
 */
package com.dorvira.altoolslogin.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNaverProfileData (
    @Json(name = "id") val id: String,
    @Json(name = "email") val email: String,
    @Json(name = "ci") val ci: String,
)
