/*
 * Fetches a user profile, with the caller supplying the full Authorization header value.
 */
package app.network2

import com.dorvira.altoolslogin.data.api.response.GetNaverProfileResponse
import retrofit2.http.GET
import retrofit2.http.Header

// --- NaverProfileApi.kt ---
interface NaverProfileApi {

    // 네이버 프로필 조회
    @GET("/v1/nid/me")
    suspend fun getNaverProfile(
        @Header("Authorization") accessToken: String
    ): GetNaverProfileResponse

    companion object
}
