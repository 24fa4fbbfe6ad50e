package app.network2

import com.dorvira.altoolslogin.data.api.request.SsoAccessTokenRequest
import com.dorvira.altoolslogin.data.api.request.SsoRefreshTokenRequest
import com.dorvira.altoolslogin.data.api.response.Response
import com.dorvira.altoolslogin.data.api.response.SsoTokenResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

// --- auth/sso (SSO Access Token 발행) ---

interface SsoTokenApi {

    // --- auth/sso/refresh-token ---
    // SSO 액세스 토큰 재발급
    @POST("auth/sso/refresh-token")
    suspend fun refreshSsoToken(
        @Header("Authorization") authorization: String,
        @Body request: SsoRefreshTokenRequest
    ): Response<SsoTokenResponse>

    // --- auth/sso/access-token ---
    // SSO 액세스 토큰 발급
    @POST("auth/sso/access-token")
    suspend fun fetchSsoAccessToken(
        @Body request: SsoAccessTokenRequest
    ): Response<SsoTokenResponse>
}
