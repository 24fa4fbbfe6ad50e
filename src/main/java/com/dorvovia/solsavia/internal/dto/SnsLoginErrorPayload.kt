package com.dorvovia.solsavia.internal.dto

import kotlinx.serialization.Serializable

/**
 * SNS 로그인 오류 상세.
 *
 * - code: 오류 코드.
 * - provider: 오류가 발생한 공급자 (없으면 빈 문자열).
 */
@Serializable
internal data class SnsLoginErrorPayload(
    val code: String,
    val message: String,
    val provider: String = "",
)
