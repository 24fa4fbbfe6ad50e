/*
 * Declares the member-account calls as Retrofit suspend functions that run on the caller's
 * coroutine. A non-2xx reply throws instead of returning, and calls with no declared result
 * discard the reply body.
 */
package app.network2

import com.dorvira.altoolslogin.data.api.request.ChangePasswordRequest
import com.dorvira.altoolslogin.data.api.request.CheckMemberByEmailRequest
import com.dorvira.altoolslogin.data.api.request.FindAccountByCertRequest
import com.dorvira.altoolslogin.data.api.request.GetLoginUnLockTimeRequest
import com.dorvira.altoolslogin.data.api.request.JoinRequest
import com.dorvira.altoolslogin.data.api.request.ResetPasswordRequest
import com.dorvira.altoolslogin.data.api.request.SnsJoinRequest
import com.dorvira.altoolslogin.data.api.request.UnlinkSnsAccountRequest
import com.dorvira.altoolslogin.data.api.response.FindAccountByCertResponse
import com.dorvira.altoolslogin.data.api.response.GetMyInfoResponse
import com.dorvira.altoolslogin.data.api.response.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

// --- 회원 관련 ---
interface MemberApi {
    @POST("/members/v1/join")
    suspend fun join(@Body joinRequest: JoinRequest)

    /**
     * Social sign-up uses its own path and request shape, separate from join.
     */
    @POST("/members/v1/social-join")
    suspend fun joinWithSns(@Body snsJoinRequest: SnsJoinRequest)

    /**
     * Despite the lookup-style name, this posts the login id in the body and reads a Boolean from
     * the wrapper.
     */
    @POST("/members/check/loginId")
    suspend fun checkMemberByEmail(@Body checkMemberByEmailRequest: CheckMemberByEmailRequest): Response<Boolean>

    /**
     * Each list entry becomes its own fields parameter, e.g. listOf("a", "b") gives
     * ?fields=a&fields=b; an empty list adds none.
     */
    @GET("/members/me")
    suspend fun getMyInfo(@Query("fields") fields: List<String>): Response<GetMyInfoResponse>

    /**
     * Changes the password on the base resource, whereas resetPassword targets the /reset
     * sub-path.
     */
    @PATCH("/members/password")
    suspend fun changePassword(@Body changePasswordRequest: ChangePasswordRequest)

    @PUT("/members/social-accounts")
    suspend fun unlinkSnsAccount(@Body unlinkSnsAccountRequest: UnlinkSnsAccountRequest)

    @POST("/members/account")
    suspend fun findAccountByCert(@Body findAccountByCertRequest: FindAccountByCertRequest): Response<FindAccountByCertResponse>

    /**
     * The parameter name says email, but the declared type is ResetPasswordRequest, and the body
     * is sent as that type.
     */
    @PATCH("/members/password/reset")
    suspend fun resetPassword(@Body resetPasswordByEmailRequest: ResetPasswordRequest)

    /**
     * Sends no body or parameters, so the request carries only what the client adds.
     */
    @PATCH("/members/password/next-change")
    suspend fun setNextPasswordChange()

    @POST("/members/check/unlock-time")
    suspend fun getLoginUnlockTime(@Body getLoginUnLockTimeRequest: GetLoginUnLockTimeRequest): Response<Int>
}
