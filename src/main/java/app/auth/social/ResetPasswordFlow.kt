package app.auth.social

import account.api.AccountRepository
import com.dorvira.altoolslogin.data.api.request.ResetPasswordRequest

/**
 * 비밀번호 초기화 Flow
 */
class ResetPasswordFlow(
    private val resetApi: AccountRepository
) {
    /**
     * The reset goes by certification: type is always "CI", the pair's first value is sent as
     * the ci and its second as the new password.
     */
    suspend operator fun invoke(p: CredentialPair) {
        // 1) 비밀번호 초기화
        resetApi.api.resetPassword(
            ResetPasswordRequest(
                type = "CI",
                ci = p.email,
                password = p.password
            )
        )
    }
}
