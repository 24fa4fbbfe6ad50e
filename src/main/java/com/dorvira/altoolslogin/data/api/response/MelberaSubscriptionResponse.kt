/*
 * Mirrors one subscription record in JSON. The ids, plan, start and end dates, status and
 * first-join flag are required, and the remaining fields may be null. Dates stay as raw strings,
 * while status decodes directly into the domain MelberaSubscriptionStatus type.
 */
package com.dorvira.altoolslogin.data.api.response

import com.dorvira.altoolslogin.domain.entity.MelberaSubscriptionStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MelberaSubscriptionResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "memberId") val memberId: Long,
    @Json(name = "subscriptionPlan") val subscriptionPlan: SubscriptionPlanData,
    @Json(name = "startDate") val startDate: String,
    @Json(name = "endDate") val endDate: String,
    @Json(name = "nextPayDate") val nextPayDate: String?,
    @Json(name = "payDay") val payDay: Int?,
    @Json(name = "status") val status: MelberaSubscriptionStatus,
    @Json(name = "statusChangeDate") val statusChangeDate: String?,
    @Json(name = "isFirstJoin") val isFirstJoin: Boolean,
    @Json(name = "isCancelablePayment") val isCancelablePayment: Boolean?,
)
