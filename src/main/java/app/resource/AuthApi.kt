/*
 * Declares two suspending endpoint calls, one for the SSO token and one for certification status,
 * each taking an authorization string and returning its own response type.
 */
package app.resource

import com.dorvovia.solsavia.internal.dto.CertificationStatusResponse
import com.dorvovia.solsavia.internal.dto.SsoTokenResponse

import zn.f_2
import zn.i_2

/**
 * HTTP API for the SSO token and certification status endpoints.
 */
interface AuthApi {
    @f_2("/auth/sso/sso-token")
    suspend fun requestSsoToken(@i_2("Authorization") authorization: String): SsoTokenResponse

    @f_2("/members/v1/certification/status")
    suspend fun fetchCertificationStatus(@i_2("Authorization") authorization: String): CertificationStatusResponse
}
