package app.auth.social

import account.api.AccountRepository
import com.dorvira.altoolslogin.data.api.request.JoinRequest
import com.dorvira.altoolslogin.data.api.request.JoinTermsData

/**
 * 일반 회원가입 과정 (회원가입 및 본인 인증)
 */
class JoinFlow(
    private val joinApi: AccountRepository
) {
    suspend operator fun invoke(v: JoinParam) {
        // Name and phone come from certInfo, not from user input. A null phone is sent as an empty
        // string. isServiceAgree is always true, whatever the terms hold.
        with(v) {
            // 1) 회원가입 API
            joinApi.getApi().join(
                JoinRequest(
                    clientId = joinApi.getConfig().clientId,
                    userId = loginId,
                    email = email,
                    userName = certInfo.name,
                    userPhone = certInfo.phone ?: "",
                    cert = certInfo.toCertRequestData(),
                    password = password,
                    terms = JoinTermsData(
                        isAgeAgree = terms.agreeAge,
                        isPrivacyAgree = terms.agreeDocument,
                        isServiceAgree = true,
                        isEmailAgree = terms.agreeMarketing
                    )
                )
            )
        }
    }
}
