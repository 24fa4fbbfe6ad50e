/*
 * Finishes a Kakao login by turning the user-profile response into an AuthResult and resuming the
 * waiting coroutine. A second callback routes KakaoTalk app login results: success and
 * cancellation go to the shared KakaoTokenCallback, and other failures retry through account web
 * login. That token callback starts the profile request that reaches KakaoLoginCallback.
 */
package app.auth.kakao

import android.util.Log
import androidx.activity.ComponentActivity
import app.util2.CommonUtils
import com.dorvovia.solsavia.model.AuthResult
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class KakaoLoginCallback(
    private val continuation: CancellableContinuation<AuthResult>,
    private val token: OAuthToken
) : Function2<User?, Throwable?, Unit> {
    override fun invoke(user: User?, e: Throwable?) {
        // The callback does nothing once the login coroutine is cancelled or already resumed.
        if (!continuation.isActive) return
        // A profile failure is only logged, and only when CommonUtils is initialized; the login
        // still succeeds, with an empty email.
        e?.let {
            if (CommonUtils.isInitialized) {
                Log.d("ESTSolsaVia", "Kakao me() failed (email skipped): ${it.message}")
            }
        }
        // A null user, a missing account or a blank email such as "  " all yield an empty string.
        val email = user?.kakaoAccount?.email?.takeIf { value -> value.isNotBlank() }.orEmpty()
        continuation.resume(
            AuthResult(
                accessToken = token.accessToken,
                refreshToken = token.refreshToken.orEmpty(),
                email = email
            )
        )
    }
}

/** Falls back to Kakao account login when KakaoTalk login fails for any reason but cancellation. */
internal class KakaoTalkLoginFailureCallback(
    private val activity: ComponentActivity,
    private val account: KakaoTokenCallback
) : Function2<OAuthToken?, Throwable?, Unit> {
    override fun invoke(token: OAuthToken?, e: Throwable?) {
        if (e == null) {
            // On success the account callback checks the token and then fetches the profile.
            account.invoke(token, null)
        } else if (e is ClientError && e.reason == ClientErrorCause.Cancelled) {
            // User cancellation is passed on as an error, so the login ends as cancelled instead
            // of falling back.
            account.invoke(null, e)
        } else {
            Log.e("ESTSolsaVia", "KakaoTalk login failed, falling back to account web login.", e)
            // The fallback reuses the same account callback, so its result resumes the same
            // continuation.
            UserApiClient.instance.loginWithKakaoAccount(activity, prompts = listOf(Prompt.SELECT_ACCOUNT), callback = account)
        }
    }
}
