/*
 * What the sign-up screen hands to JoinFlow: the login ID, e-mail and password typed in, the
 * identity certification and the accepted terms.
 */
package app.auth.social

import com.dorvira.altoolslogin.domain.entity.IamportCertInfo
import melbera.login.model.JoinTerms

data class JoinParam(
    val loginId: String,
    val email: String,
    val password: String,
    val certInfo: IamportCertInfo,
    val terms: JoinTerms,
)
