/*
 * The SNS side of the login server: the SSO API and the client settings its requests carry, the
 * device info sent with a token request, and the token issued for an SNS account. The SNS link,
 * SNS login and SNS account replacement steps call it; the issued token goes to the TokenStore.
 */
package repository

import android.content.Context
import android.provider.Settings
import app.auth3.TokenData
import app.network2.SsoAuthApi
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.altoolslogin.data.api.request.DeviceInfoData
import com.dorvira.altoolslogin.data.api.request.IssueSsoTokenRequest
import com.dorvira.altoolslogin.domain.entity.SocialToken
import melbera.login.model.SocialProvider

class SnsRemoteSource(
    private val context: Context,
    val api: SsoAuthApi,
    val config: MelberaConfig,
) {
    /** This device's ANDROID_ID, as the token requests send it. */
    fun getDeviceInfo(): DeviceInfoData =
        DeviceInfoData(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")

    /** Issues a token for an SNS account; Apple sends its authorization code, the others their token. */
    suspend fun issueToken(provider: SocialProvider, token: SocialToken, deviceInfo: DeviceInfoData): TokenData {
        val authorizeToken = if (provider == SocialProvider.APPLE) token.authorizationCode ?: "" else token.authorizationToken
        val issued = api.issueSsoToken(IssueSsoTokenRequest(config.clientId, provider.name, authorizeToken, deviceInfo)).result
        return TokenData(issued.grantType, issued.accessToken, issued.refreshToken, issued.expiresIn)
    }
}
