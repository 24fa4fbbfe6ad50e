package app.auth.kakao

import android.app.Application
import androidx.activity.ComponentActivity
import com.dorvovia.solsavia.model.AuthError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 5: Naver sign-in through its provider ends the waiting login with an AuthError when the SDK
 * refuses (the Naver service is a stand-in that supports no login).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginNaverAuthProviderTest {
    @Test
    fun refusedLoginEndsWithAuthError() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val error = runCatching { NaverAuthProvider().login(activity) }.exceptionOrNull()
        assertTrue(error.toString(), error is AuthError.Unknown)
    }
}
