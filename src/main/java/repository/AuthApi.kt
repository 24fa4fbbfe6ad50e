/*
 * The token side of the login manager: issues a token for an ID and password, refreshes a stored
 * token and reads or clears it. Tokens live in the encrypted TokenStore.
 */
package repository

import android.content.Context
import android.provider.Settings
import app.auth3.TokenData
import app.network2.RefreshTokenApi
import app.network2.SsoAuthApi
import auth.storage.TokenStore
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.altoolslogin.data.api.request.DeviceInfoData
import com.dorvira.altoolslogin.data.api.request.IssueSsoTokenRequest
import com.dorvira.altoolslogin.data.api.request.IssueTokenRequest
import com.dorvira.altoolslogin.domain.entity.SocialToken
import com.dorvira.altoolslogin.data.api.request.RefreshTokenRequest
import exception.TokenNotFoundException
import exception.UnauthorizedException
import melbera.login.model.SocialProvider
import retrofit2.HttpException

class AuthApi(
    private val context: Context,
    private val config: MelberaConfig,
    val tokenStore: TokenStore,
    private val ssoAuthApi: SsoAuthApi,
    private val refreshTokenApi: RefreshTokenApi,
) {
    /** Logs in with an ID and password; the issued token replaces the stored one. */
    suspend fun login(loginId: String, password: String) {
        val device = DeviceInfoData(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        val token = ssoAuthApi.issueToken(IssueTokenRequest(config.clientId, loginId, password, device)).result
        tokenStore.saveCredentials(TokenData(token.grantType, token.accessToken, token.refreshToken, token.expiresIn))
    }

    /**
     * Logs in with an SNS account's token (Apple sends its authorization code); the issued token
     * replaces the stored one. The sign-up screen calls it after a social sign-up.
     */
    suspend fun socialLogin(provider: SocialProvider, socialToken: SocialToken) {
        val device = DeviceInfoData(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        val authorizeToken = if (provider == SocialProvider.APPLE) socialToken.authorizationCode ?: "" else socialToken.authorizationToken
        val token = ssoAuthApi.issueSsoToken(IssueSsoTokenRequest(config.clientId, provider.name, authorizeToken, device)).result
        tokenStore.saveCredentials(TokenData(token.grantType, token.accessToken, token.refreshToken, token.expiresIn))
    }

    /**
     * Trades the stored refresh token for a new pair. A refusal by the server (4xx) becomes
     * UnauthorizedException; with no token stored it throws TokenNotFoundException.
     */
    suspend fun refreshToken() {
        val current = getToken() ?: throw TokenNotFoundException()
        val refreshed = try {
            refreshTokenApi.refreshSso(RefreshTokenRequest(current.accessToken, current.refreshToken)).result
        } catch (e: HttpException) {
            if (e.code() in 400..499) throw UnauthorizedException(e.message()) else throw e
        }
        tokenStore.saveCredentials(
            TokenData(refreshed.grantType, refreshed.accessToken, refreshed.refreshToken, refreshed.expiresIn)
        )
    }

    /** The stored token, or null when none is stored. */
    suspend fun getToken(): TokenData? =
        if (tokenStore.hasCredentials()) tokenStore.getCredentials() else null

    suspend fun clearToken() {
        tokenStore.clear()
    }
}
