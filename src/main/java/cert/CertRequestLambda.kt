/*
 * The two requests that app.login.LoginRequestSuspendLambda case 8 (account.api.CertRepository.getCertInfo's
 * body) runs side by side before it reads the certification's data: kind 1 asks Iamport's REST API for an
 * access token with the repository's key and secret, kind 2 gives the id (imp_uid) of the certification
 * the user completed.
 */
package cert

import account.api.CertRepository
import com.dorvira.altoolslogin.data.api.request.IamportTokenRequest
import kotlinx.coroutines.CoroutineScope

class CertRequestLambda(
    private val repository: CertRepository,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = when (kind) {
        1 -> repository.api.requestIamportToken(IamportTokenRequest(repository.impKey, repository.impSecret)).response.accessToken
        // No certification id yet fails the lookup, as a missing id would on the server.
        else -> repository.impUid ?: error("No completed certification")
    }
}
