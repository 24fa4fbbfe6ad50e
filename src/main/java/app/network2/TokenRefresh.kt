package app.network2

import com.dorvira.altoolslogin.data.error.ApiErrorResponse
import kotlinx.coroutines.sync.withLock
import okhttp3.Request
import okhttp3.Response

/**
 * Refreshes the stored token once for an expired-token response and rebuilds the request; null
 * when the response is not one to retry.
 */
internal suspend fun TokenAuthenticator.refreshAndRetry(response: Response): Request? {
    var retryCount = 0
    var priorResponse = response.priorResponse
    // Each prior response is one earlier attempt. For example, an original 401 followed by one
    // retried request gives a chain length of 1, so the retry is not repeated.
    while (priorResponse != null) {
        retryCount++
        priorResponse = priorResponse.priorResponse
    }
    // An unreadable body, a parse error or a failed cast leaves the code null, so the request is
    // not retried.
    val code = runCatching {
        // Peeking reads at most 1 MiB and leaves the response body unconsumed.
        (tokenStore.parse(response.peekBody(1048576L).string()) as ApiErrorResponse).code
    }.getOrNull()
    if (retryCount >= 1 || (code != 401 && code != 2005 && code != 2007)) {
        return null
    }
    // The mutex makes each read, refresh and save run as one step, so concurrent refreshes do
    // not interleave their writes.
    return lock.withLock {
        loginSession.refreshToken()
        // The request is rebuilt from the token read back from storage.
        TokenAuthenticator.buildAuthorizedRequest(this, response, dispatcher.getCredentials())
    }
}
