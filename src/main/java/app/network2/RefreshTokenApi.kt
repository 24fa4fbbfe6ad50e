/*
 * One call that exchanges a refresh token for new access credentials.
 */
package app.network2

import com.dorvira.altoolslogin.data.api.request.RefreshTokenRequest
import com.dorvira.altoolslogin.data.api.response.RefreshTokenResponse
import com.dorvira.altoolslogin.data.api.response.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * It declares no Authorization header, so the request body carries the refresh token.
 */
interface RefreshTokenApi {

    // --- auth/refresh-sso ---
    // Refresh Token을 사용한 Access Token 갱신
    @POST("/auth/refresh-sso")
    suspend fun refreshSso(
        @Body refreshTokenRequest: RefreshTokenRequest
    ): Response<RefreshTokenResponse>
}
