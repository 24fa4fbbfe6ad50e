package com.dorvira.altoolslogin

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import com.dorvira.altoolslogin.domain.entity.LoginResult
import com.dorvira.android.activitystarter.TransparentActivity
import melberaserver.MelberaServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 2: the session's login and my page go through TransparentActivity to the bridge screens, and
 * the screen's result code comes back to the registered callback as a LoginResult.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenResultTest {
    private val server = MelberaServerStandIn()
    private val results = mutableListOf<LoginResult>()

    @Before
    fun setUp() {
        server.start()
        MelberaLoginManager.newInstance(
            RuntimeEnvironment.getApplication(),
            MelberaConfig("tortedor", "TorteDor", "ncs", "kakaoscheme", "store"),
        )
    }

    @After
    fun tearDown() {
        MelberaLoginManager.releaseInstance()
        server.stop()
    }

    /** Starts the relay the session asked for and answers its bridge screen with resultCode. */
    private fun answer(bridge: Class<*>, resultCode: Int) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val relayIntent = app.nextStartedActivity
        assertEquals(TransparentActivity::class.java.name, relayIntent.component!!.className)
        val relay = Robolectric.buildActivity(TransparentActivity::class.java, relayIntent).create().get()
        val forResult = shadowOf(relay).nextStartedActivityForResult
        assertEquals(bridge.name, forResult.intent.component!!.className)
        shadowOf(relay).receiveResult(forResult.intent, resultCode, Intent())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun screenResultsReachTheCallback() {
        val session = MelberaLoginManager.getInstance().SessionV2()
        session.registerLoginCallback(SavedStateHandle(), object : MelberaLoginManager.OnLoginResult {
            override fun onResult(loginResult: LoginResult) {
                results += loginResult
            }
        })
        session.login()
        answer(com.dorvira.altoolslogin.ui.weblogin.EstLoginBridgeActivity::class.java, Activity.RESULT_CANCELED)
        session.openMyPage()
        answer(com.dorvira.altoolslogin.ui.weblogin.EstMyPageBridgeActivity::class.java, 12)
        session.startVerification()
        answer(com.dorvira.altoolslogin.ui.weblogin.EstVerificationBridgeActivity::class.java, 11)
        assertEquals(listOf(LoginResult.Cancelled, LoginResult.AccountDeleted, LoginResult.VerificationFailed), results)
    }
}
