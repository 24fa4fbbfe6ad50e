/*
 * Groups the sign-in calls. Two of them issue tokens, one from a social login and one from direct
 * credentials, and both return the same IssueTokenResponse wrapper. The others are a health check
 * and three calls that link or replace a social account, split by whether the user is signed in.
 * The link calls declare no result, so failure shows only as a thrown exception.
 */
package app.network2

import com.dorvira.altoolslogin.data.api.request.IssueSsoTokenRequest
import com.dorvira.altoolslogin.data.api.request.IssueTokenRequest
import com.dorvira.altoolslogin.data.api.request.LinkSnsAccountLoggedInRequest
import com.dorvira.altoolslogin.data.api.request.LinkSnsAccountNotLoggedInRequest
import com.dorvira.altoolslogin.data.api.request.ReplaceSnsAccountNotLoggedInRequest
import com.dorvira.altoolslogin.data.api.response.IssueTokenResponse
import com.dorvira.altoolslogin.data.api.response.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * None of these calls takes an Authorization header. The signed-in register path therefore differs
 * from the not-signed-in ones only by its path and body, plus any headers added outside these
 * declarations; checkHealth treats a 2xx reply as healthy.
 */
interface SsoAuthApi {

    // --- 로그인/회원가입 및 인증 토큰 관련 ---
    // --- auth/social/authorize ---
    // SSO 토큰 발급
    @POST("/auth/social/authorize")
    suspend fun issueSsoToken(
        @Body issueSsoTokenRequest: IssueSsoTokenRequest
    ): Response<IssueTokenResponse>

    // --- auth/health ---
    // Healthcheck
    @GET("/auth/health")
    suspend fun checkHealth()

    // --- auth/token/p ---
    // 토큰 발급
    @POST("/auth/token/p")
    suspend fun issueToken(
        @Body issueTokenRequest: IssueTokenRequest
    ): Response<IssueTokenResponse>



    // --- auth/social/register ---
    // 로그인 상태에서 sns 연동
    @POST("/auth/social/register")
    suspend fun registerSnsAccount(
        @Body linkSnsAccountLoggedInRequest: LinkSnsAccountLoggedInRequest
    )


    // --- auth/social/register/not-logged-in ---
    // 로그아웃 상태에서 sns 연동
    @POST("/auth/social/register/not-logged-in")
    suspend fun registerSnsAccountNotLoggedIn(
        @Body linkSnsAccountNotLoggedInRequest: LinkSnsAccountNotLoggedInRequest
    )

    // --- auth/social/change/not-logged-in ---
    // 로그아웃 상태에서 sns 연동 계정 교체
    @PUT("/auth/social/change/not-logged-in")
    suspend fun changeSnsAccountNotLoggedIn(
        @Body replaceSnsAccountNotLoggedInRequest: ReplaceSnsAccountNotLoggedInRequest
    )

}
