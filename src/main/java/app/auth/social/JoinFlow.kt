package app.auth.social

import account.api.AccountRepository
import app.util3.AppUtils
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
        // string. collect is always true, whatever the terms hold.
        with(v) {
            // 1) 회원가입 API
            joinApi.api.join(
                JoinRequest(
                    clientId = joinApi.config.clientId,
                    loginId = loginId,
                    email = email,
                    name = certInfo.name,
                    phone = certInfo.phone ?: "",
                    cert = AppUtils.toCertRequestData(certInfo),
                    password = password,
                    terms = JoinTermsData(
                        age = terms.agreeAge,
                        document = terms.agreeDocument,
                        collect = true,
                        marketing = terms.agreeMarketing
                    )
                )
            )
        }
    }
}
