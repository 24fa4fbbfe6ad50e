/*
 * Suspends the caller until a Kakao login finishes, using KakaoTalk app login when it is available
 * and Kakao account web login otherwise. Both paths end in one KakaoTokenCallback bound to this
 * continuation, which resumes it with an AuthResult or an AuthError.
 */
package app.auth.kakao

import android.util.Log
import androidx.activity.ComponentActivity
import app.util2.CommonUtils
import com.dorvovia.solsavia.model.AuthResult
import com.dorvovia.solsavia.provider.AuthProvider
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.user.UserApiClient
import kotlinx.coroutines.suspendCancellableCoroutine

public class KakaoAuthProvider : AuthProvider {
    override suspend fun login(activity: ComponentActivity): AuthResult = suspendCancellableCoroutine { continuation ->
        val tokenCallback = KakaoTokenCallback(continuation)

        val canUseKakaoTalk = UserApiClient.instance.isKakaoTalkLoginAvailable(activity)
        if (CommonUtils.isInitialized) {
            Log.d("ESTSolsaVia", "KakaoTalk login available=$canUseKakaoTalk")
        }

        if (canUseKakaoTalk) {
            // An app-login failure other than cancellation retries through account login, handled
            // by KakaoTalkLoginFailureCallback.
            UserApiClient.instance.loginWithKakaoTalk(
                context = activity,
                callback = KakaoTalkLoginFailureCallback(
                    activity = activity,
                    account = tokenCallback
                )
            )
        } else {
            UserApiClient.instance.loginWithKakaoAccount(activity, prompts = listOf(Prompt.SELECT_ACCOUNT), callback = tokenCallback)
        }
    }
}
