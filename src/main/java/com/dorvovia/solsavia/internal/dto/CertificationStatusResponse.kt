package com.dorvovia.solsavia.internal.dto

import kotlinx.serialization.Serializable

/**
 * 서버 응답 JSON 파싱용 DTO.
 */
@Serializable
internal data class CertificationStatusResponse(
    val result: CertificationStatusResult = CertificationStatusResult(),
    val message: String = "",
)
