package app.auth.social

import account.api.DeviceInfoRepository
import account.api.SessionRepository
import account.api.SnsAccountRepository
import melbera.login.model.SocialProvider
import com.dorvira.altoolslogin.data.api.request.ReplaceSnsAccountNotLoggedInRequest

/**
 * SNS 계정 변경
 * 비로그인 상태에서 SNS 계정에 연결되어 있는 이메일 주소를 다른 SNS 계정에 연결함
 */
class ReplaceSnsAccount(
    private val replaceApi: SnsAccountRepository,
    private val sessionApi: SessionRepository,
    private val tokenRepository: DeviceInfoRepository,
) {
    suspend operator fun invoke(socialLoginOutcome: SocialLoginOutcome) {
        // APPLE sends only authorizationCode; every other provider sends only authorizationToken.
        // The unused field is null.
        with(socialLoginOutcome) {
            // 1) 비로그인 상태로 SNS 계정의 Email 주소를 다른 SNS 계정에 연결함
            replaceApi.getApi().replaceSnsAccount(
                ReplaceSnsAccountNotLoggedInRequest(
                    clientId = replaceApi.getConfig().clientId,
                    email = email,
                    provider = client.name,
                    authorizationToken = if (client != SocialProvider.APPLE) socialToken.authorizationToken else null,
                    authorizationCode = if (client == SocialProvider.APPLE) socialToken.authorizationCode else null
                )
            )

            // 2) SNS AccessToken 발급
            val tokenData = tokenRepository.getDeviceInfo()
            // The exchange runs only after the replace call returns. If that call throws, no token
            // is exchanged or saved.
            val response = replaceApi.exchange(
                provider = client,
                token = socialToken,
                deviceInfo = tokenData
            )

            sessionApi.saveToken(response)
        }
    }
}
