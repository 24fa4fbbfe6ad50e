package app.auth.social

import account.api.AccountRepository
import account.api.CertRepository
import app.network.LoginException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 본인 인증 여부 체크
 *
 * -  본인 인증 정보 조회
 * -  CI로 가입된 계정 체크
 */
class CertificationCheck(
    private val certApi: AccountRepository,
    private val certRepository: CertRepository
) {
    suspend operator fun invoke(): LoginBase {
        // The cert lookup runs on the IO dispatcher. Its uniqueKey is both the account search key
        // and the returned ci.
        val certInfo =
            withContext(Dispatchers.IO) { certRepository.getCertInfo() }

        // Only LoginException is read as "no account for this CI". Other exceptions propagate to
        // the caller.
        return try {
            // 1) CI로 가입된 계정 체크
            val response = certApi.findAccountByCert(certInfo.uniqueKey)
            FindAccountSuccess(response, certInfo.uniqueKey)

        } catch (e: LoginException) {
            // 2) 가입된 계정이 없는 상태 - 본인 인증이 되지 않음
            NotCertificated(certInfo)
        }
    }
}
