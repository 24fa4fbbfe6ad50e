/*
 * Stand-in for the web-login SDK's configuration (see EstLoginManager): client id, server
 * environment and the Kakao and Naver settings.
 */
package com.dorvovia.solsavia

import com.dorvovia.solsavia.model.KakaoConfiguration
import com.dorvovia.solsavia.model.NaverConfiguration
import login.Environment2

/**
 * Built only through Builder, where environment defaults to DEVELOPMENT and unset Kakao or Naver
 * stay null.
 */
class EstLoginConfiguration private constructor(
    val clientId: String,
    val environment: Environment2,
    val kakao: KakaoConfiguration?,
    val naver: NaverConfiguration?,
) {
    class Builder(private val clientId: String) {
        private var environment = Environment2.DEVELOPMENT
        private var kakao: KakaoConfiguration? = null
        private var naver: NaverConfiguration? = null

        fun useEnvironment(environment: Environment2) = apply { this.environment = environment }
        fun useKakao(kakao: KakaoConfiguration) = apply { this.kakao = kakao }
        fun useNaver(naver: NaverConfiguration) = apply { this.naver = naver }
        fun build() = EstLoginConfiguration(clientId, environment, kakao, naver)
    }
}
