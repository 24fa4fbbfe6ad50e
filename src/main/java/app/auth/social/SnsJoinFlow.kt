package app.auth.social

import account.api.AccountRepository
import melbera.login.model.SocialProvider
import com.dorvira.altoolslogin.data.api.request.JoinTermsData
import com.dorvira.altoolslogin.data.api.request.SnsJoinRequest

/**
 * SNS 계정 회원가입
 */
class SnsJoinFlow(
    private val joinApi: AccountRepository,
) {
    suspend operator fun invoke(q: SnsJoinParam) {
        // APPLE sends only authorizationCode, and other providers only authorizationToken. A null
        // phone is sent as an empty string. Name and phone come from certInfo. isServiceAgree is
        // always true, whatever the terms hold.
        with(q) {
            // 1) SNS 회원가입
            joinApi.getApi().joinWithSns(
                SnsJoinRequest(
                    clientId = joinApi.getConfig().clientId,
                    email = email,
                    provider = provider.name,
                    authorizationToken = if (provider != SocialProvider.APPLE) socialToken.authorizationToken else null,
                    authorizationCode = if (provider == SocialProvider.APPLE) socialToken.authorizationCode else null,
                    userName = certInfo.name,
                    userPhone = certInfo.phone ?: "",
                    cert = certInfo.toCertRequestData(),
                    terms = JoinTermsData(
                        isAgeAgree = terms.agreeAge,
                        isPrivacyAgree = terms.agreeDocument,
                        isServiceAgree = true,
                        isEmailAgree = terms.agreeMarketing,
                    )
                )
            )
        }
    }
}
