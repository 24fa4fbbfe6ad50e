/*
 * What the sign-up screen hands to SnsJoinFlow: the SNS account's e-mail, its provider and
 * token, the identity certification and the accepted terms.
 */
package app.auth.social

import com.dorvira.altoolslogin.domain.entity.IamportCertInfo
import com.dorvira.altoolslogin.domain.entity.SocialToken
import melbera.login.model.JoinTerms
import melbera.login.model.SocialProvider

data class SnsJoinParam(
    val email: String?,
    val provider: SocialProvider,
    val socialToken: SocialToken,
    val certInfo: IamportCertInfo,
    val terms: JoinTerms,
)
