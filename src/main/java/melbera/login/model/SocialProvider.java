/*
 * Five provider constants, with UNKNOWN at ordinal 0.
 */
package melbera.login.model;

public enum SocialProvider {
    UNKNOWN,
    KAKAO,
    NAVER,
    GOOGLE,
    APPLE
}
