/*
 * Account kinds passed to sign-up; their positions 0 to 5 select JoinViewModel's account type.
 */
package join;

public enum LoginType {
    MELBERA,
    UNKNOWN_SNS,
    KAKAO,
    NAVER,
    GOOGLE,
    APPLE;

    LoginType() {
    }
}
