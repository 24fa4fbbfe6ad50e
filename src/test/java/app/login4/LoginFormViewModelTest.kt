package app.login4

import com.dorvira.altoolslogin.LoginServerApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The login form's button rule (app.login4.LoginViewModel as the app's Koin builds it for
 * LoginFragment): it is on only when both fields are filled and the password has no space. The login
 * itself runs from the host in com.dorvira.altoolslogin.ui.LoginHostTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoginServerApp::class)
class LoginFormViewModelTest {
    @Test
    fun loginButtonNeedsBothFieldsAndAPasswordWithoutSpaces() {
        val form = GlobalContext.get().get<LoginViewModel>()
        form.validity.observeForever {}

        form.email.value = "lee"
        assertEquals(false, form.validity.value)
        form.password.value = "secret 1"
        assertEquals(false, form.validity.value)
        form.password.value = "secret1!"
        assertEquals(true, form.validity.value)
    }
}
