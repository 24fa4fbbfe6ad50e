/*
 * Takes the OAuth token from either Kakao login path and either fails the waiting login coroutine
 * with an AuthError or requests the user profile with that token. On success, KakaoLoginCallback
 * resumes the continuation once the profile request returns.
 */
package app.auth.kakao

import com.dorvovia.solsavia.model.AuthError
import com.dorvovia.solsavia.model.AuthResult
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.model.AuthErrorCause
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class KakaoTokenCallback(
    private val continuation: CancellableContinuation<AuthResult>
) : Function2<OAuthToken?, Throwable?, Unit> {
    override fun invoke(token: OAuthToken?, e: Throwable?) {
        if (!continuation.isActive) return

        if (e != null) {
            // A cancelled login and a denied consent both count as a cancelled login.
            val error = when {
                e is ClientError && e.reason == ClientErrorCause.Cancelled -> AuthError.Cancelled
                // The full name is needed because the imported AuthError is the login kit's own
                // type.
                e is com.kakao.sdk.common.model.AuthError && e.reason == AuthErrorCause.AccessDenied -> AuthError.Cancelled
                else -> AuthError.Unknown(e)
            }
            continuation.resumeWithException(error)
            return
        }

        // A null token, or an access token that is null or blank, counts as a failure even though
        // no error was reported.
        if (token == null || token.accessToken.isNullOrBlank()) {
            continuation.resumeWithException(AuthError.Unknown(IllegalStateException("Kakao authorize token is empty.")))
            return
        }

        UserApiClient.instance.me(callback = KakaoLoginCallback(continuation, token))
    }
}
