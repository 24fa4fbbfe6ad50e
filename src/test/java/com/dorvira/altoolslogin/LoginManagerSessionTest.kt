package com.dorvira.altoolslogin

import android.app.Activity
import android.content.Intent
import android.widget.ImageButton
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateHandle
import app.network2.MemberApi
import auth.storage.TokenStore
import com.dorvira.altoolslogin.data.api.request.CertRequestData
import com.dorvira.altoolslogin.data.api.request.JoinRequest
import com.dorvira.altoolslogin.data.api.request.JoinTermsData
import com.dorvira.altoolslogin.domain.entity.LoginResult
import com.dorvira.altoolslogin.domain.entity.LoginStateResult
import com.dorvira.android.activitystarter.TransparentActivity
import com.dorvira.tortedor.R
import com.dorvira.tortedor.StartTest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import loginerrors.ClientLoginError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import repository.AuthApi
import webbridge.EstVerificationBridgeViewModel

/**
 * Login through the manager the app creates at its start. A member joins and logs in
 * against the server's stand-in, the session shows the name and no premium, an expired token is
 * refreshed, logout ends the session, and a wrong password is refused. Login, my page and
 * verification go through TransparentActivity to the bridge screens, and each screen's result code
 * comes back to the registered callback as a LoginResult.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoginServerApp::class)
class LoginManagerSessionTest {
    private val server by lazy { (RuntimeEnvironment.getApplication() as LoginServerApp).server }
    private val results = mutableListOf<LoginResult>()

    @Test
    fun joinLoginRefreshLogout() = runBlocking {
        val koin = GlobalContext.get()
        val session = MelberaLoginManager.getInstance().SessionV2()
        koin.get<MemberApi>().join(
            JoinRequest(
                "tortedor", "kim", "kim@example.com", "Kim", "01000000000",
                CertRequestData("imp_1", "19900101", "male", "kt", true, "di", "ci-kim"),
                "secret1!", JoinTermsData(true, true, true, false),
            )
        )
        val authApi = koin.get<AuthApi>()
        val refused = runCatching { authApi.login("kim", "wrong") }.exceptionOrNull()
        assertTrue("refused as the login form reads it: $refused", refused is ClientLoginError)
        assertEquals(LoginStateResult.NotLoggedIn, session.fetchLoginState())

        authApi.login("kim", "secret1!")
        assertEquals(LoginStateResult.LoggedIn, session.fetchLoginState())
        val user = session.melberaUserDataState().value as MelberaUserData.LoggedIn
        assertEquals("Kim", user.userName)
        assertFalse(session.isPremiumUser())

        val before = session.getCurrentToken()!!
        server.expireAccessTokens()
        assertEquals(LoginStateResult.LoggedIn, session.fetchLoginState())
        assertNotEquals(before.accessToken, session.getCurrentToken()!!.accessToken)

        session.logout()
        assertEquals(MelberaUserData.NotLoggedIn, session.melberaUserDataState().value)
        assertFalse(koin.get<TokenStore>().hasCredentials())
        assertTrue(session.fetchLoginState() == LoginStateResult.NotLoggedIn)

        // A refresh token the server refuses too ends the session.
        authApi.login("kim", "secret1!")
        server.expireAllTokens()
        assertEquals(LoginStateResult.TokenExpired, session.fetchLoginState())
        assertEquals(MelberaUserData.NotLoggedIn, session.melberaUserDataState().value)
    }

    /** On a device whose model is named outside ASCII, the requests carry it in the User-Agent and the login goes through. */
    @Test
    fun loginOnADeviceWithAKoreanModelName() = runBlocking {
        ShadowBuild.setModel("갤럭시 S24")
        val koin = GlobalContext.get()
        koin.get<MemberApi>().join(
            JoinRequest(
                "tortedor", "han", "han@example.com", "Han", "01000000009",
                CertRequestData("imp_9", "19900101", "female", "kt", true, "di", "ci-han"),
                "secret1!", JoinTermsData(true, true, true, false),
            )
        )
        koin.get<AuthApi>().login("han", "secret1!")
        assertTrue(koin.get<TokenStore>().hasCredentials())
    }

    /**
     * Starts the relay the session asked for and answers its bridge screen with resultCode, or, when
     * it is null, runs the bridge screen itself (created and started; when drawn, also resumed and
     * made visible as Android does, and drawn for one frame), lets close end it (by default: the login
     * host it opens is closed without a login), and hands on the result the bridge finishes with.
     */
    private fun answer(bridge: Class<out Activity>, resultCode: Int?, drawn: Boolean = false, close: (Activity) -> Unit = {
        shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, Intent())
    }) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val relayIntent = app.nextStartedActivity
        assertEquals(TransparentActivity::class.java.name, relayIntent.component!!.className)
        val relay = Robolectric.buildActivity(TransparentActivity::class.java, relayIntent).create().get()
        val forResult = shadowOf(relay).nextStartedActivityForResult
        assertEquals(bridge.name, forResult.intent.component!!.className)
        val code = resultCode ?: Robolectric.buildActivity(bridge, forResult.intent).create().start().apply {
            if (drawn) {
                resume().visible()
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            }
        }.get().let {
            close(it)
            ShadowLooper.idleMainLooper()
            assertTrue(it.isFinishing)
            shadowOf(it).resultCode
        }
        shadowOf(relay).receiveResult(forResult.intent, code, Intent())
        ShadowLooper.idleMainLooper()
    }

    /** A session of the app's manager whose login callback adds each result to [results]. */
    private fun sessionReportingToResults() = MelberaLoginManager.getInstance().SessionV2().apply {
        registerLoginCallback(SavedStateHandle(), object : MelberaLoginManager.OnLoginResult {
            override fun onResult(loginResult: LoginResult) {
                results += loginResult
            }
        })
    }

    @Test
    fun screenResultsReachTheCallback() {
        val session = sessionReportingToResults()
        session.login()
        // The login host that the web-login stand-in opens is closed without a login: the bridge runs for real.
        answer(com.dorvira.altoolslogin.ui.weblogin.EstLoginBridgeActivity::class.java, null)
        session.openMyPage()
        answer(com.dorvira.altoolslogin.ui.weblogin.EstMyPageBridgeActivity::class.java, 12)
        // The verification screen runs: it shows its page on the member server, and its arrow closes it.
        session.startVerification()
        answer(com.dorvira.altoolslogin.ui.weblogin.EstVerificationBridgeActivity::class.java, null, drawn = true) {
            val page = ViewModelProvider(it as ComponentActivity)[EstVerificationBridgeViewModel::class.java].stateLiveData
            assertTrue("its page", StartTest.waitFor { page.value == server.baseUrl() + "mypage/verification" })
            val toolbar = it.findViewById<Toolbar>(R.id.alToolbarContainer)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        }
        assertEquals(listOf(LoginResult.Cancelled, LoginResult.AccountDeleted, LoginResult.Cancelled), results)
    }

    @Test
    fun relayKeepsItsRequestAcrossRecreationsAndClosesWithoutOne() {
        val session = sessionReportingToResults()
        session.openMyPage()
        val relayIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val relay = Robolectric.buildActivity(TransparentActivity::class.java, relayIntent).setup()
        val forResult = shadowOf(relay.get()).nextStartedActivityForResult
        // Rotated twice while the my-page screen is open: the relay waits on for its result.
        relay.recreate().recreate()
        assertNull(ShadowToast.getLatestToast())
        assertFalse(relay.get().isFinishing)
        shadowOf(relay.get()).receiveResult(forResult.intent, 12, Intent())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(LoginResult.AccountDeleted), results)
        // Started again under the code whose request is taken, the relay closes instead of covering the screen.
        assertTrue(Robolectric.buildActivity(TransparentActivity::class.java, relayIntent).create().get().isFinishing)
    }
}
