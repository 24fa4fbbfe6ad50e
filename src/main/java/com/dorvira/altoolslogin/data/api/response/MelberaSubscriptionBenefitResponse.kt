/*
 * Holds the decoded answer to whether a subscription benefit was provided, with the subscription
 * itself optional.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MelberaSubscriptionBenefitResponse(
    @Json(name = "isBenefitProvided") val isBenefitProvided: Boolean,
    @Json(name = "subscription") val subscription: MelberaSubscriptionResponse?,
)
