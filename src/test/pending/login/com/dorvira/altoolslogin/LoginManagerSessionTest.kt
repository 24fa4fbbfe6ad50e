package com.dorvira.altoolslogin

import android.app.Application
import app.network2.MemberApi
import auth.storage.TokenStore
import com.dorvira.altoolslogin.data.api.request.CertRequestData
import com.dorvira.altoolslogin.data.api.request.JoinRequest
import com.dorvira.altoolslogin.data.api.request.JoinTermsData
import com.dorvira.altoolslogin.domain.entity.LoginStateResult
import kotlinx.coroutines.runBlocking
import melberaserver.MelberaServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.AuthApi
import retrofit2.HttpException

/**
 * Job 1 and 6: from the manager the app creates, a member joins and logs in against the server's
 * stand-in, the session shows the name and no premium, an expired token is refreshed, logout ends
 * the session, and a wrong password is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginManagerSessionTest {
    private val server = MelberaServerStandIn()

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
        assertEquals(400, (refused as HttpException).code())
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
    }
}
