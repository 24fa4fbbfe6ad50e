/*
 * The two requests that app.login.LoginRequestSuspendLambda case 8 (account.api.CertRepository.getCertInfo's
 * body) runs side by side before it reads the certification's data: kind 1 asks Iamport's REST API for an
 * access token with the repository's key and secret, kind 2 runs the certification on the screen that
 * hosts the Iamport SDK and gives its id (imp_uid), which the repository keeps; a certification that does
 * not complete fails the step as cancelled.
 */
package cert

import account.api.CertRepository
import com.dorvira.altoolslogin.data.api.request.IamportTokenRequest
import com.iamport.sdk.domain.core.Iamport
import exception.CanceledException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CertRequestLambda(
    private val repository: CertRepository,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = when (kind) {
        1 -> repository.api.requestIamportToken(IamportTokenRequest(repository.impKey, repository.impSecret)).response.accessToken
        else -> suspendCancellableCoroutine<String> { continuation ->
            Iamport.certification { impUid ->
                if (impUid != null) continuation.resume(impUid) else continuation.resumeWithException(CanceledException())
            }
        }.also { repository.impUid = it }
    }
}
