/*
 * Declares two suspending endpoint calls, one for the SSO token and one for certification status,
 * each taking an authorization string and returning its own response type.
 */
package app.resource

import com.dorvovia.solsavia.internal.dto.CertificationStatusResponse
import com.dorvira.altoolslogin.data.api.response.SsoTokenResponse

import retrofit2.http.GET
import retrofit2.http.Header

/**
 * HTTP API for the SSO token and certification status endpoints.
 */
internal interface AuthApi {
    @GET("/auth/sso/sso-token")
    suspend fun requestSsoToken(@Header("Authorization") authorization: String): SsoTokenResponse

    @GET("/members/v1/certification/status")
    suspend fun fetchCertificationStatus(@Header("Authorization") authorization: String): CertificationStatusResponse
}
