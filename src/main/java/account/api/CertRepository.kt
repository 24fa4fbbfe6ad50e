/*
 * The identity certification's server side: the Iamport REST API (app.network2.IamportApi) through
 * which the data of the certification the user completed (impUid) is read. getCertInfo's body is
 * app.login.LoginRequestSuspendLambda case 8 (the access token and the certification's id fetched
 * side by side, then its data, the gender normalised and the birth time in milliseconds). Missing
 * from the first commit; written from its callers (app.auth.social.CertificationCheck, that case).
 */
package account.api

import app.login.LoginRequestSuspendLambda
import app.network2.IamportApi
import com.dorvira.altoolslogin.domain.entity.IamportCertInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class CertRepository(
    val api: IamportApi,
    /** The Iamport REST API key pair that the access token is asked with (the app's configuration). */
    val impKey: String,
    val impSecret: String,
) {
    /** The id (imp_uid) of the certification the user completed; the certification step (cert.CertRequestLambda) sets it. */
    var impUid: String? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun getCertInfo(): IamportCertInfo =
        coroutineScope(LoginRequestSuspendLambda(this, null, 8) as suspend CoroutineScope.() -> IamportCertInfo)
}
