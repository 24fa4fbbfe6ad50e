package app.auth.social

import auth.storage.TokenStore
import repository.SnsRemoteSource
import melbera.login.model.SocialProvider
import com.dorvira.altoolslogin.data.api.request.ReplaceSnsAccountNotLoggedInRequest

/**
 * SNS 계정 변경
 * 비로그인 상태에서 SNS 계정에 연결되어 있는 이메일 주소를 다른 SNS 계정에 연결함
 */
class ReplaceSnsAccount(
    private val replaceApi: SnsRemoteSource,
    private val sessionApi: TokenStore,
    private val tokenRepository: SnsRemoteSource,
) {
    suspend operator fun invoke(socialLoginOutcome: SocialLoginOutcome) {
        // APPLE sends only authorizationCode; every other provider sends only authorizationToken.
        // The unused field is null.
        with(socialLoginOutcome) {
            // 1) 비로그인 상태로 SNS 계정의 Email 주소를 다른 SNS 계정에 연결함
            replaceApi.api.changeSnsAccountNotLoggedIn(
                ReplaceSnsAccountNotLoggedInRequest(
                    clientId = replaceApi.config.clientId,
                    ci = email,
                    snsType = client.name,
                    authorizeToken = if (client != SocialProvider.APPLE) socialToken.authorizationToken else null,
                    authorizeCode = if (client == SocialProvider.APPLE) socialToken.authorizationCode else null
                )
            )

            // 2) SNS AccessToken 발급
            val tokenData = tokenRepository.getDeviceInfo()
            // The exchange runs only after the replace call returns. If that call throws, no token
            // is exchanged or saved.
            val response = replaceApi.issueToken(
                provider = client,
                token = socialToken,
                deviceInfo = tokenData
            )

            sessionApi.saveCredentials(response)
        }
    }
}
