/*
 * Carries the key and secret that serialize to the imp_key and imp_secret JSON fields.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IamportTokenRequest(
    @Json(name = "imp_key")
    val impKey: String,
    @Json(name = "imp_secret")
    val impSecret: String,
)
