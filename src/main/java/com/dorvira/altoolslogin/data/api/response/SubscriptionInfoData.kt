/*
 * Holds a subscription plan as the API sends it, with channel and type as raw strings, and
 * converts it to the SubscriptionInfo model. MembershipInfoResponse calls this conversion for its
 * nested subscription.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.SubscriptionChannel
import model.SubscriptionInfo
import model.SubscriptionType

@JsonClass(generateAdapter = true)
data class SubscriptionInfoData(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "channel") val channel: String,
    @Json(name = "price") val price: Int,
    @Json(name = "type") val type: String,
    @Json(name = "description") val description: String,
    @Json(name = "introUrl") val introUrl: String?,
) {
    /**
     * channel and type go through valueOf, so an unknown or differently cased name throws
     * IllegalArgumentException.
     */
    fun toSubscriptionInfo(): SubscriptionInfo = SubscriptionInfo(
        id = id,
        name = name,
        channel = SubscriptionChannel.valueOf(channel),
        price = price,
        type = SubscriptionType.valueOf(type),
        description = description,
        introUrl = introUrl,
    )
}
