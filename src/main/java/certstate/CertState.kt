/*
 * The identity certification's one-shot results (app.login.LoginRequestSuspendLambda case 19 posts them,
 * wrapped in an Event, to the certification view model's live data; CertIamportActivity reads them):
 * the certified person's info, or which kind of failure it was.
 */
package certstate

import com.dorvira.altoolslogin.domain.entity.IamportCertInfo

sealed interface CertResult

class CertSuccess(val certInfo: IamportCertInfo) : CertResult

enum class CertError : CertResult { AUTH, NETWORK, SERVICE, GENERIC }
