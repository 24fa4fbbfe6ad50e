package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * SNS계정 연동 해지
 *
 * @property snsType sns type
 */
@JsonClass(generateAdapter = true)
class UnlinkSnsAccountRequest(
    @Json(name = "snsType")
    val snsType: String,
)
