package com.dorvira.splunk.api

/**
 * Splunk에 이벤트를 로깅, 사용자 정보 설정, 공통 속성 관리를 수행하는 인터페이스입니다.
 *
 * @see SplunkAnalyticsImpl 구현 클래스
 */
interface SplunkAnalytics {
    /**
     * 현재 설정된 공통 속성들을 반환합니다.
     *
     * @return 공통 속성이 담긴 Map
     */
    fun getCommonProperties(): Map<String, Any?>

    /**
     * Splunk에 이벤트를 로깅합니다.
     *
     * @param eventName 로그 이벤트 이름 (예: `"screen_view_page_login"`)
     * @param eventProperties 이벤트별 추가 속성 (옵션, 기본값은 null)
     */
    fun logEvent(eventName: String, eventProperties: Map<String, Any>? = null)

    /**
     * 사용자 UUID를 설정합니다.
     *
     * @param uuid 설정할 사용자 UUID (널 불가)
     */
    fun setUuid(uuid: String)

    /**
     * 사용자 ID를 설정합니다.
     *
     * @param userId 설정할 사용자 ID (Null 가능)
     */
    fun setUserId(userId: Long?)
}
