/*
 * Holds one required status string read from the status key.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVerificationStatusResponse(

    @Json(name = "status")
    val status: String
) {
}
