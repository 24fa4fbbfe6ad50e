package login;

/**
 * 환경 목록입니다.
 */
public enum Environment2 {
    /**
     * 운영 (Production)
     */
    PRODUCTION,

    /**
     * 개발 (Development)
     */
    DEVELOPMENT,

    /**
     * 테스트
     */
    TEST
}
