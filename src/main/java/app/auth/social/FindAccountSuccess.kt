package app.auth.social

import melbera.login.model.FindAccount

/**
 * 가입된 계정 조회 결과
 */
data class FindAccountSuccess(
    val findAccount: FindAccount,
    val ci: String
) : LoginBase()
