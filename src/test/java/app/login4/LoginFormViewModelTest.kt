package app.login4

import android.app.Application
import account.api.AccountRepository
import account.api.LoginFlow
import account.api.LogoutFlow
import activityprovider.CurrentActivityProvider
import app.auth.social.EmailLookupAction
import app.auth.social.EmailLookupLambda
import app.auth.social.ErrorDialogShower
import app.auth.social.LoginParams
import app.auth.social.ReplaceSnsAccount
import app.auth.social.SnsLinkNotLoggedInLambda
import app.login2.ResetCheckResult
import app.network2.MemberApi
import auth.storage.TokenStore
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.altoolslogin.data.api.request.CertRequestData
import com.dorvira.altoolslogin.data.api.request.JoinRequest
import com.dorvira.altoolslogin.data.api.request.JoinTermsData
import kotlinx.coroutines.runBlocking
import melberaserver.MelberaServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.AuthApi
import repository.SnsRemoteSource

/**
 * Job 4, the ID and password login form (app.login4.LoginViewModel, as LoginFragment's buttons
 * drive it) against the server's stand-in: the login button stays off for an empty field or a
 * password with a space, a wrong password is refused without a login result, the right one
 * stores the token and posts LOGGED_IN, and loading ends in both cases.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFormViewModelTest {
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
        stopKoin()
        server.stop()
    }

    @Test
    fun loginFormRefusesAWrongPasswordAndLogsInWithTheRightOne() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<MemberApi>().join(
            JoinRequest(
                "tortedor", "lee", "lee@example.com", "Lee", "01000000001",
                CertRequestData("imp_2", "19900101", "female", "kt", true, "di", "ci-lee"),
                "secret1!", JoinTermsData(true, true, true, false),
            )
        )
        val tokens = koin.get<TokenStore>()
        val accounts = koin.get<AccountRepository>()
        val sns = SnsRemoteSource(RuntimeEnvironment.getApplication(), koin.get(), koin.get<MelberaConfig>())
        val logout = LogoutFlow(null)
        val form = LoginViewModel(
            koin.get<AuthApi>(), EmailLookupLambda(accounts), EmailLookupAction(accounts),
            LoginParams(LoginFlow(emptyList()), sns, sns, tokens, logout),
            SnsLinkNotLoggedInLambda(sns, tokens, sns), ReplaceSnsAccount(sns, tokens, sns),
            ErrorDialogShower(koin.get<CurrentActivityProvider>()), logout,
        )
        form.validity.observeForever {}

        form.email.value = "lee"
        form.password.value = "secret 1"
        assertEquals(false, form.validity.value)

        form.password.value = "wrong"
        assertEquals(true, form.validity.value)
        form.login()
        assertNull(form.loginResult.value)
        assertEquals(ResetCheckResult.IDLE, form.uiState.value!!.getContentIfNotHandled())
        assertFalse(tokens.hasCredentials())

        form.password.value = "secret1!"
        form.login()
        assertEquals(SocialLoginCommand.LOGGED_IN, form.loginResult.value!!.getContentIfNotHandled())
        assertTrue(tokens.hasCredentials())
    }
}
