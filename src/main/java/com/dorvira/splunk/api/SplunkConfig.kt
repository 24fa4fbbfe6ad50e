/*
 * Holds the settings that initialization needs and checks them before use. Defaults come from the
 * companion constants, and validate checks fields against the same MIN/MAX constants, collecting
 * every problem before throwing a single InvalidConfigException.
 */
package com.dorvira.splunk.api

import com.dorvira.splunk.internal.domain.InvalidConfigException

/**
 * Splunk SDK 초기화에 필요한 설정값을 담는 데이터 클래스입니다.
 *
 * @property hecUrl Splunk 서버의 HEC(HTTP Event Collector) 주소
 * @property token Splunk 인증을 위한 HEC 토큰
 * @property appId 앱 ID (Splunk에 전송 시 식별자용)
 * @property source Splunk에 전송할 이벤트의 소스 (기본값: "mobile")
 * @property sourceType Splunk에 전송할 이벤트 타입 (기본값: "melbera:function")
 * @property sendMode 이벤트 전송 방식. `IMMEDIATE`는 즉시 전송, `BATCH`는 주기적 배치 전송을 의미합니다. (기본값: BATCH)
 * @property batchSize 배치 전송 시 한 번에 보낼 이벤트 최대 개수 (1~100)
 * @property batchIntervalMs 배치 전송 주기 (밀리초 단위, 최소 1000ms)
 * @property enableLogging SDK의 로깅 활성화 여부. `true`면 디버그 로그를 출력합니다. (기본값: true)
 */
data class SplunkConfig(
    val hecUrl: String,
    val token: String,
    val appId: String,
    val source: String = DEFAULT_SOURCE,
    val sourceType: String = DEFAULT_SOURCE_TYPE,
    val sendMode: SendMode = SendMode.BATCH,
    val batchSize: Int = DEFAULT_BATCH_SIZE,
    val batchIntervalMs: Long = DEFAULT_BATCH_INTERVAL_MS,
    val enableLogging: Boolean = true,
) {
    companion object {
        const val DEFAULT_SOURCE = "mobile"
        const val DEFAULT_SOURCE_TYPE = "melbera:function"

        /**
         * The default batch size of 50 and interval of 30 000 ms both fall inside the ranges that
         * validate enforces, so a config built with defaults only needs a non-blank hecUrl, token
         * and appId.
         */
        const val DEFAULT_BATCH_SIZE = 50
        const val MIN_BATCH_SIZE = 1
        const val MAX_BATCH_SIZE = 100

        const val DEFAULT_BATCH_INTERVAL_MS = 30_000L
        const val MIN_BATCH_INTERVAL_MS = 1_000L

        /**
         * [SplunkConfig]의 값들을 검증하여 유효하지 않은 경우 [InvalidConfigException]을 발생시킵니다.
         *
         * 검증 항목은 다음과 같습니다:
         * - [SplunkConfig.hecUrl], [SplunkConfig.token], [SplunkConfig.appId]은 비어있으면 안 됩니다.
         * - [SplunkConfig.batchSize]는 1 이상 100 이하여야 합니다.
         * - [SplunkConfig.batchIntervalMs]는 1000(1초) 밀리초 이상이어야 합니다.
         *
         * @throws InvalidConfigException 유효하지 않은 설정이 있을 경우 해당 예외를 발생시킵니다.
         */
        internal fun validate(config: SplunkConfig) {
            // Collects every failing check instead of stopping at the first one; e.g. batchSize 0
            // together with batchIntervalMs 500 yields two messages in one exception.
            val errors = buildList {
                // isBlank also rejects whitespace-only strings, such as three spaces, not just
                // empty ones.
                if (config.hecUrl.isBlank())
                    add("HEC URL은 필수 입력값입니다.")
                if (config.token.isBlank())
                    add("Token은 필수 입력값입니다.")
                if (config.appId.isBlank())
                    add("App ID는 필수 입력값입니다.")
                // The range is inclusive: 1 and 100 pass, while 0 and 101 fail.
                if (config.batchSize !in MIN_BATCH_SIZE..MAX_BATCH_SIZE)
                    add("배치 크기는 $MIN_BATCH_SIZE 이상 $MAX_BATCH_SIZE 이하여야 합니다.")
                // 999 fails and 1000 passes.
                if (config.batchIntervalMs < MIN_BATCH_INTERVAL_MS)
                    add("배치 전송 간격은 최소 $MIN_BATCH_INTERVAL_MS ms 이상이어야 합니다.")
            }
            if (errors.isNotEmpty()) {
                // Messages are joined with newlines, so the exception text lists one problem per
                // line after the prefix.
                throw InvalidConfigException("SplunkConfig 유효성 검증 실패: ${errors.joinToString("\n")}")
            }
        }
    }
}
