/*
 * Seven request fields, six strings and one boolean, that Moshi maps to JSON keys with the same
 * names.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The companion adapter rejects a null or absent value for any of these fields.
 */
@JsonClass(generateAdapter = true)
data class CertRequestData (
    @Json(name = "impUid")
    val impUid: String,

    @Json(name = "birthDay")
    val birthDay: String,

    @Json(name = "gender")
    val gender: String,

    @Json(name = "vendor")
    val vendor: String,

    @Json(name = "local")
    val local: Boolean,

    @Json(name = "di")
    val di: String,

    @Json(name = "ci")
    val ci: String
)
