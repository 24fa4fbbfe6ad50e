/*
 * Finishes a Naver login started by NaverAuthProvider: success resumes the waiting coroutine with the
 * SDK's tokens, a user cancel with AuthError.Cancelled and any other failure with AuthError.Unknown.
 */
package app.auth.kakao

import com.dorvovia.solsavia.model.AuthError
import com.dorvovia.solsavia.model.AuthResult
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode
import com.navercorp.nid.oauth.util.NidOAuthCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ShortCutClickListener(
    private val continuation: CancellableContinuation<AuthResult>,
    @Suppress("UNUSED_PARAMETER") provider: NaverAuthProvider,
) : NidOAuthCallback {
    override fun onSuccess() {
        if (!continuation.isActive) return
        val accessToken = NaverIdLoginSDK.getAccessToken()
        if (accessToken.isNullOrBlank()) {
            continuation.resumeWithException(AuthError.Unknown(IllegalStateException("Naver access token is empty.")))
            return
        }
        continuation.resume(AuthResult(accessToken, NaverIdLoginSDK.getRefreshToken().orEmpty(), ""))
    }

    override fun onFailure(errorCode: String, errorDescription: String) {
        if (!continuation.isActive) return
        val error = if (errorCode == NidOAuthErrorCode.CLIENT_USER_CANCEL.code) {
            AuthError.Cancelled
        } else {
            AuthError.Unknown(IllegalStateException("$errorCode: $errorDescription"))
        }
        continuation.resumeWithException(error)
    }
}
