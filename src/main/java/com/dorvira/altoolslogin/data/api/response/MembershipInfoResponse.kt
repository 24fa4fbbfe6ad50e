/*
 * Holds a membership record as the API sends it, with dates, pay method and status kept as raw
 * strings, and turns it into the Membership model. The nested subscription is converted through
 * SubscriptionInfoData.toSubscriptionInfo.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.Membership
import model.MembershipStatus
import model.PayMethod

@JsonClass(generateAdapter = true)
data class MembershipInfoResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "memberId") val memberId: Long,
    @Json(name = "subscription") val subscription: SubscriptionInfoData,
    @Json(name = "startDate") val startDate: String,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "nextPayDate") val nextPayDate: String?,
    @Json(name = "payDay") val payDay: String?,
    @Json(name = "payMethod") val payMethod: String?,
    @Json(name = "status") val status: String,
    @Json(name = "statusChangeDate") val statusChangeDate: String?,
) {
    /**
     * Enum conversion uses valueOf, so a status or payMethod string that does not match a constant
     * name exactly, including case, throws IllegalArgumentException here rather than during JSON
     * parsing; a null payMethod stays null.
     */
    fun toMembership(): Membership = Membership(
        id = id,
        memberId = memberId,
        subscription = subscription.toSubscriptionInfo(),
        startDate = startDate,
        endDate = endDate,
        nextPayDate = nextPayDate,
        payDay = payDay,
        payMethod = payMethod?.let { PayMethod.valueOf(it) },
        status = MembershipStatus.valueOf(status),
        statusChangeDate = statusChangeDate,
    )
}
