/*
 * Exchanges an SSO token for an access token, then uses that access token to get a refresh token,
 * so the two calls must run in this order, and saves both as one session.
 */
package app.auth.social

import account.api.SsoTokenRepository
import app.auth3.TokenData
import auth.storage.TokenStore

/**
 * SSO 로그인 Flow
 */
class SsoLoginFlow(
    private val tokenApi: SsoTokenRepository,
    private val joinApi: TokenStore
) {
    suspend operator fun invoke(param: SsoTokenParam) {
        // 1) SSO AccessToken 발급
        val accessToken = tokenApi.getSsoAccessToken(
            ssoToken = param.ssoToken
        )

        // 2) SSO RefreshToken 발급 (Sso Access Token으로 발급)
        val refreshToken = tokenApi.refreshSsoToken(
            ssoToken = param.ssoToken,
            accessToken = accessToken.accessToken
        )

        // 3) 세션 저장
        val response = TokenData(
            accessToken.grantType,
            accessToken.accessToken,
            refreshToken.refreshToken,
            accessToken.expiresIn
        )

        // Grant type and expiry come only from the access-token response.
        joinApi.saveCredentials(response)
    }
}
