package app.login

import activityprovider.CurrentActivityProvider
import android.app.Activity
import android.os.Looper
import app.holder2.AppComponent
import melbera.login.model.JsonMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pending until the cycle is in the build: the Naver login handler (NaverAdapter, LoginCoroutine kinds 1
 * and 2) initialises the SDK once and delivers exactly one failed result to its listener when the SDK
 * refuses the sign-in, and also when no activity is in front.
 */
@RunWith(RobolectricTestRunner::class)
class NaverLoginHandlerTest {
    private val results = mutableListOf<Any?>()
    private val listener = JsonMapper { results.add(it) }

    private fun handler(provider: CurrentActivityProvider): NaverAdapter {
        val context = RuntimeEnvironment.getApplication()
        return NaverAdapter(context, AppComponent("client-id", "client-secret", "client-name"), provider).also {
            it.setCallback(listener)
        }
    }

    private fun awaitResults(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (results.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aRefusedOrImpossibleSignInReachesTheListenerAsOneFailure() {
        val provider = CurrentActivityProvider()
        val withActivity = handler(provider)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        provider.onActivityResumed(activity)
        withActivity.onCancel()
        awaitResults(1)
        assertEquals(1, results.size)
        assertTrue((results[0] as Result<*>).isFailure)
        assertTrue(withActivity.isReady)

        provider.onActivityPaused(activity)
        handler(provider).onCancel()
        awaitResults(2)
        assertEquals(2, results.size)
        assertTrue((results[1] as Result<*>).isFailure)
    }
}
