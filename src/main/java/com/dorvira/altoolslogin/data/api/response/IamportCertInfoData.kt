package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 아임포트 인증정보 데이터
 */
@JsonClass(generateAdapter = true)
data class IamportCertInfoData(

    @Json(name = "imp_uid")
    val impUid: String?,

    @Json(name = "merchant_uid")
    val merchantUid: String?,

    @Json(name = "pg_tid")
    val pgTid: String?,

    @Json(name = "pg_provider")
    val pgProvider: String?,

    @Json(name = "name")
    val name: String,

    @Json(name = "gender")
    val gender: String,

    @Json(name = "birth")
    val birth: Int,

    @Json(name = "birthday")
    val birthday: String?,

    @Json(name = "foreigner")
    val foreigner: Boolean?,

    @Json(name = "phone")
    val phone: String?,

    @Json(name = "carrier")
    val carrier: String?,

    @Json(name = "certified")
    val certified: Boolean?,

    @Json(name = "certified_at")
    val certifiedAt: Int?,

    @Json(name = "unique_key")
    val uniqueKey: String,

    @Json(name = "unique_in_site")
    val uniqueInSite: String,

    @Json(name = "origin")
    val origin: String?,

    @Json(name = "foreigner_v2")
    val foreignerV2: Boolean?,
)
