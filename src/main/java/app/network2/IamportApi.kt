/*
 * Declares two suspend calls to a certification service: one posts a request body to obtain an
 * access token, and the other reads one certification record by its id.
 */
package app.network2

import com.dorvira.altoolslogin.data.api.request.IamportTokenRequest
import com.dorvira.altoolslogin.data.api.response.IamportCertInfoResponse
import com.dorvira.altoolslogin.data.api.response.IamportTokenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

// --- users/getToken ---
// Iamport 접근 토큰 발급

interface IamportApi {

    //여기는 새로운 아임포트토큰 발행을 위한 API를 활용한다.
    @POST("/users/getToken")
    suspend fun requestIamportToken(
        @Body iamportTokenRequest: IamportTokenRequest
    ): IamportTokenResponse

    /**
     * The Authorization value is sent exactly as passed, so the caller must build the full header
     * text; impUid fills the {imp_uid} path segment and is URL-encoded by Retrofit.
     */
    @GET("/certifications/{imp_uid}")
    suspend fun getIamportCertInfo(
        @Header("Authorization") accessToken: String,
        @Path("imp_uid") impUid: String
    ): IamportCertInfoResponse
}
