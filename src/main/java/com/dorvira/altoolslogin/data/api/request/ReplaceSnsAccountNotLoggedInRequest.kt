package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 비로그인 상태의 SNS 계정 교체 요청 모델
 *
 * @property clientId client ID
 * @property ci 사용자의 ci 값
 * @property snsType 소셜 로그인 provider 유형
 * @property authorizeToken authorize token
 * @property authorizeCode authorize code
 */
@JsonClass(generateAdapter = true)
class ReplaceSnsAccountNotLoggedInRequest(
    @Json(name = "clientId")
    val clientId: String,

    @Json(name = "ci")
    val ci: String?,

    @Json(name = "snsType")
    val snsType: String,

    @Json(name = "authorizeToken")
    val authorizeToken: String?,

    @Json(name = "authorizeCode")
    val authorizeCode: String?,
)
