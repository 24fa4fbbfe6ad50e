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
     * Only the email and the new password come from the pair. userId is always the fixed "CI"
     * value.
     */
    suspend operator fun invoke(p: CredentialPair) {
        // 1) 비밀번호 초기화
        resetApi.getApi().resetPassword(
            ResetPasswordRequest(
                userId = "CI",
                email = p.email,
                password = p.password
            )
        )
    }
}
