/*
 * Request body carrying a single ci string under the JSON key ci.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindAccountByCertRequest (
   @Json(name = "ci")
   val ci: String
)
