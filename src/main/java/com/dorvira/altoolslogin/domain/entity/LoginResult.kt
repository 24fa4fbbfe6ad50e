/*
 * Closed set of login-flow outcomes, each a singleton object, so callers can match them in an
 * exhaustive when. Each one carries @Keep so shrinking keeps its name.
 */
package com.dorvira.altoolslogin.domain.entity

import androidx.annotation.Keep

@Keep
sealed class LoginResult {
    /** 회원탈퇴 완료 */
    @Keep
    object AccountDeleted : LoginResult()

    /** 비밀번호 변경 완료 */
    @Keep
    object PasswordChanged : LoginResult()

    /** 계정 인증 성공 */
    @Keep
    object VerificationSuccess : LoginResult()

    /** 계정 인증 실패 */
    @Keep
    object VerificationFailed : LoginResult()

    /** 세션 만료 */
    @Keep
    object SessionExpired : LoginResult()

    /** 로그인 성공 */
    @Keep
    object LoginSuccess : LoginResult()

    /** 로그인 취소 */
    @Keep
    object Cancelled : LoginResult()
}
