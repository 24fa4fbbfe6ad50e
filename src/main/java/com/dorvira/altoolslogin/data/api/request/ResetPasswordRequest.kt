package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 비밀번호 재설정 요청 모델
 *
 * @property type UID 유형
 * @property ci ci 값
 * @property password 변경할 새 비밀번호
 */
@JsonClass(generateAdapter = true)
class ResetPasswordRequest(
    @Json(name = "type")
    val type: String,

    @Json(name = "ci")
    val ci: String?,

    @Json(name = "password")
    val password: String,
)
