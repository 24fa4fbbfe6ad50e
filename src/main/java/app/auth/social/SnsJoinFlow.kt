package app.auth.social

import account.api.AccountRepository
import app.util3.AppUtils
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
        // phone is sent as an empty string. Name and phone come from certInfo. collect is always
        // true, whatever the terms hold.
        with(q) {
            // 1) SNS 회원가입
            joinApi.api.joinWithSns(
                SnsJoinRequest(
                    clientId = joinApi.config.clientId,
                    email = email,
                    snsType = provider.name,
                    authorizeToken = if (provider != SocialProvider.APPLE) socialToken.authorizationToken else null,
                    authorizeCode = if (provider == SocialProvider.APPLE) socialToken.authorizationCode else null,
                    name = certInfo.name,
                    phone = certInfo.phone ?: "",
                    cert = AppUtils.toCertRequestData(certInfo),
                    terms = JoinTermsData(
                        age = terms.agreeAge,
                        document = terms.agreeDocument,
                        collect = true,
                        marketing = terms.agreeMarketing,
                    )
                )
            )
        }
    }
}
