package com.dorvira.altoolslogin.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.event.Event
import app.login2.JoinUiState
import app.login2.ResetPasswordRequest
import app.login2.ResetPasswordStatus
import app.login4.LoginFragment
import app.passwordreset.ResetPasswordFragment
import app.screen.FindAccountFragment
import auth.storage.TokenStore
import com.dorvira.altoolslogin.LoginServerApp
import com.dorvira.android.activitystarter.TransparentActivity
import com.dorvira.tortedor.R
import com.dorvira.tortedor.StartTest
import com.dorvira.tortedor.setting.FragmentPreferences
import com.google.android.material.textfield.TextInputLayout
import join.JoinViewModel
import kotlinx.coroutines.runBlocking
import melbera.login.model.NoLoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * After the app's start (TorteDorAndroid creates the login manager and its Koin; LoginServerApp
 * points it at the server's stand-in), the native login host opens its login form (SwitchLambda case
 * 22); after a sign-up there, a wrong password is refused with the wrong-credentials message (the server's
 * error code through the REST layer's error mapping) and the host stays, the right one closes the host
 * with RESULT_OK. The first test reaches the host from the app's start: the
 * settings' login entry -> TransparentActivity -> the web-login bridge, whose SDK stand-in opens the host;
 * the host's result goes back that way and the settings show the member's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoginServerApp::class)
class LoginHostTest {
    private fun waitFor(condition: () -> Boolean) = StartTest.waitFor(condition)

    private fun dialogShows(text: String): Boolean {
        val dialog = ShadowDialog.getLatestDialog()
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return dialog != null && dialog.isShowing && find(dialog.window!!.decorView)
    }

    private fun startHost(): MainActivity {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue("the login form is shown", waitFor { host.findViewById<EditText>(R.id.alIdEt) != null })
        return host
    }

    /**
     * From the main screen's settings, the login entry's login opens the host; the returned step hands
     * the host's result back to the bridge and the relay and gives the settings screen.
     */
    private fun hostFromTheSettings(): Pair<MainActivity, () -> Activity> {
        val main = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        main.onOptionsItemSelected(RoboMenuItem(R.id.menu_setting))
        val settings = Robolectric.buildActivity(FragmentPreferences::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        settings.settingsFragment.scrollToPreference(settings.getString(R.string.key_setting_melbera_login))
        assertTrue("the login entry is shown", waitFor { settings.findViewById<View>(R.id.alLogin) != null })
        settings.findViewById<View>(R.id.alLogin).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val toRelay = generateSequence { app.nextStartedActivity }.first { it.component?.className == TransparentActivity::class.java.name }
        val relay = Robolectric.buildActivity(TransparentActivity::class.java, toRelay).create().get()
        val toBridge = shadowOf(relay).nextStartedActivityForResult.intent
        // Created and started only: a visible compose screen keeps the main looper from going idle.
        val bridge = Robolectric.buildActivity(Class.forName(toBridge.component!!.className).asSubclass(Activity::class.java), toBridge)
            .create().start().get()
        val toHost = shadowOf(bridge).nextStartedActivityForResult.intent
        assertEquals(MainActivity::class.java.name, toHost.component!!.className)
        val host = Robolectric.buildActivity(MainActivity::class.java, toHost).setup().get()
        assertTrue("the login form is shown", waitFor { host.findViewById<EditText>(R.id.alIdEt) != null })
        return host to {
            shadowOf(bridge).receiveResult(toHost, shadowOf(host).resultCode, Intent())
            assertTrue("the bridge closes", waitFor { bridge.isFinishing })
            shadowOf(relay).receiveResult(toBridge, shadowOf(bridge).resultCode, Intent())
            settings
        }
    }

    /**
     * Sign-up first: the form's join link opens it; the free ID, password and e-mail leave the join
     * button off until the identity certification (the Iamport SDK's stand-in, answered by the server's
     * stand-in) gives the phone and "agree to all" checks the three terms; the join creates the member, who
     * is welcomed by the certified name and logged in, and OK returns to the login form.
     */
    @Test
    fun signUpThenTheLoginFormRefusesAWrongPasswordThenClosesTheHostLoggedIn() {
        val koin = GlobalContext.get()
        val (host, handBack) = hostFromTheSettings()
        host.findViewById<View>(R.id.alJoinTv).performClick()
        assertTrue("the sign-up form is shown", waitFor { host.findViewById<View>(R.id.alCertBtn) != null })
        host.findViewById<EditText>(R.id.alIdEt).setText("park1")
        host.findViewById<View>(R.id.alIdCheckBtn).performClick()
        assertTrue("the ID is free", waitFor { host.findViewById<TextView>(R.id.alIdErrorTv).text == host.getString(R.string.al_available_id) })
        for (field in listOf(R.id.passwordEtLayout, R.id.passwordCheckEtLayout)) {
            host.findViewById<TextInputLayout>(field).editText!!.setText("secret1234!")
        }
        host.findViewById<EditText>(R.id.alEmailEt).setText("park@example.com")
        val joinButton = host.findViewById<View>(R.id.alJoinBtn)
        host.findViewById<View>(R.id.alCertBtn).performClick()
        assertTrue("certified", waitFor { host.findViewById<EditText>(R.id.alPhoneEt).text.isNotEmpty() })
        assertFalse("the terms are not agreed yet", joinButton.isEnabled)
        host.findViewById<View>(R.id.alCheckAll).performClick()
        for (box in listOf(R.id.alCheckAll, R.id.alAgeTermCb, R.id.alDocumentTermCb, R.id.alMarketingTermCb)) {
            assertTrue(host.findViewById<CheckBox>(box).isChecked)
        }
        assertTrue(joinButton.isEnabled)
        joinButton.performClick()
        val welcome = host.getString(R.string.al_welcome_join_name, "Certified Person 1")
        assertTrue("the member is welcomed", waitFor { host.findViewById<TextView>(R.id.alCompleteJoinNameTv)?.text?.toString() == welcome })
        assertTrue("the join logged the member in", runBlocking { koin.get<TokenStore>().hasCredentials() })
        host.findViewById<View>(R.id.alOkBtn).performClick()
        assertTrue("the login form is shown", waitFor { host.findViewById<View>(R.id.alIdLoginTv) != null })
        host.findViewById<View>(R.id.alIdLoginTv).performClick()
        assertTrue("the ID fields are shown", waitFor { host.findViewById<EditText>(R.id.alIdEt).isShown })

        host.findViewById<EditText>(R.id.alIdEt).setText("park1")
        host.findViewById<EditText>(R.id.alPasswordEt).setText("wrong1!")
        host.findViewById<View>(R.id.alLoginBtn).performClick()
        assertTrue("the wrong-credentials message is shown", waitFor { dialogShows(host.getString(R.string.al_error_wrong_id_password)) })
        assertFalse(host.isFinishing)

        ShadowDialog.getLatestDialog().dismiss()
        host.findViewById<EditText>(R.id.alPasswordEt).setText("secret1234!")
        host.findViewById<View>(R.id.alLoginBtn).performClick()
        assertTrue("the host closes", waitFor { host.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertTrue(runBlocking { koin.get<TokenStore>().hasCredentials() })
        val settings = handBack()
        assertTrue("the settings show the name", waitFor { settings.findViewById<TextView>(R.id.alUserName)?.text?.toString() == "Certified Person 1" })
    }

    /**
     * In the host opened from the settings, the form's Kakao and Naver buttons sign in through the
     * providers that the login Koin module builds; the SDK stand-ins refuse, the form shows the error, hides
     * its loading view and stays.
     */
    @Test
    fun snsButtonsSignInThroughTheProvidersAndARefusalReachesTheForm() {
        val host = hostFromTheSettings().first
        for (button in listOf(R.id.alKakaoLoginBtn, R.id.alNaverLoginBtn)) {
            val before = ShadowDialog.getLatestDialog()
            host.findViewById<View>(button).performClick()
            assertTrue("an error is shown", waitFor { ShadowDialog.getLatestDialog().let { it != null && it != before && it.isShowing } })
            assertEquals(View.GONE, host.findViewById<View>(R.id.alLoadingView).visibility)
            assertFalse(host.isFinishing)
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    /**
     * The host's navigation (SwitchLambda case 22) that the screens rest on: the form's join link and find
     * account's join (SHOW_JOIN) open a plain sign-up (login type MELBERA), a reset request opens the password
     * reset screen, back returns to the form, and its toolbar arrow closes the host cancelled.
     */
    @Test
    fun joinLinksOpenAPlainSignUpAndTheArrowCancelsTheHost() {
        val host = startHost()
        val shown = { host.supportFragmentManager.findFragmentById(R.id.alFragmentContainer) }
        val plainSignUp = {
            shown()?.javaClass?.name == "join.JoinFragment" &&
                ViewModelProvider(shown()!!)[JoinViewModel::class.java].loginTypeState.value == NoLoginType.INSTANCE
        }

        host.findViewById<View>(R.id.alJoinTv).performClick()
        assertTrue("sign-up from the join link", waitFor(plainSignUp))
        host.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { shown() is LoginFragment })

        host.findViewById<View>(R.id.alFindAccountTv).performClick()
        assertTrue(waitFor { shown() is FindAccountFragment })
        ViewModelProvider(host)[JoinUiState::class.java].events.value = Event(ResetPasswordStatus.SHOW_JOIN)
        assertTrue("sign-up from find account", waitFor(plainSignUp))
        ViewModelProvider(host)[JoinUiState::class.java].events.value = Event(ResetPasswordRequest("ci-park"))
        assertTrue("the password reset screen", waitFor { shown() is ResetPasswordFragment })

        repeat(3) { host.onBackPressedDispatcher.onBackPressed() }
        assertTrue(waitFor { shown() is LoginFragment })
        val toolbar = host.findViewById<Toolbar>(R.id.alToolbarContainer)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue("the arrow closes the host", waitFor { host.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).resultCode)
    }
}
