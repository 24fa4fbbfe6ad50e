package com.dorvira.altoolslogin.domain.entity

import androidx.annotation.Keep

/**
 * 로그인 상태 결과.
 */
@Keep
sealed class LoginStateResult {
    /** 로그인 유지 */
    @Keep
    object LoggedIn : LoginStateResult()

    /** 미로그인 */
    @Keep
    object NotLoggedIn : LoginStateResult()

    /** 토큰 만료 */
    @Keep
    object TokenExpired : LoginStateResult()
}
