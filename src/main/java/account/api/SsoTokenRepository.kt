package account.api

import app.network2.SsoTokenApi
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.altoolslogin.data.api.request.SsoAccessTokenRequest
import com.dorvira.altoolslogin.data.api.request.SsoRefreshTokenRequest

class SsoTokenRepository(
    private val config: MelberaConfig,
    private val api: SsoTokenApi,
) {

    suspend fun getSsoAccessToken(ssoToken: String): GetSsoAccessTokenData {
        val response = api.fetchSsoAccessToken(
            request = SsoAccessTokenRequest(
                token = ssoToken,
                clientId = config.clientId,
            ),
        )

        return response.result
    }

    suspend fun refreshSsoToken(ssoToken: String, accessToken: String): RefreshSsoTokenData {
        val response = api.refreshSsoToken(
            authorization = "Bearer $accessToken",
            request = SsoRefreshTokenRequest(
                token = ssoToken,
                clientId = config.clientId,
            ),
        )

        return response.result
    }
}
