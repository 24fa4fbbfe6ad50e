/*
 * Requests and refreshes SSO access tokens through the SSO token API. Every request carries the
 * configured client id, and the response's result is returned unchanged.
 */
package account.api

import app.network2.SsoTokenApi
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.altoolslogin.data.api.request.SsoAccessTokenRequest
import com.dorvira.altoolslogin.data.api.request.SsoRefreshTokenRequest
import com.dorvira.altoolslogin.data.api.response.SsoTokenResponse

class SsoTokenRepository(
    private val config: MelberaConfig,
    private val api: SsoTokenApi,
) {

    suspend fun getSsoAccessToken(ssoToken: String): SsoTokenResponse {
        val response = api.fetchSsoAccessToken(
            request = SsoAccessTokenRequest(
                ssoToken = ssoToken,
                clientId = config.clientId,
            ),
        )

        return response.result
    }

    /**
     * The current access token goes in the Authorization header as "Bearer <token>", beside the
     * SSO token in the body.
     */
    suspend fun refreshSsoToken(ssoToken: String, accessToken: String): SsoTokenResponse {
        val response = api.refreshSsoToken(
            authorization = "Bearer $accessToken",
            request = SsoRefreshTokenRequest(
                ssoToken = ssoToken,
                clientId = config.clientId,
            ),
        )

        return response.result
    }
}
