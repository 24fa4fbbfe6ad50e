/*
 * Drives login state through the real screens under Robolectric, with LoginServerApp as the
 * application so the test can reach its server. Before each test a member is joined and logged in
 * through the Koin-provided MemberApi and AuthApi. Each test then starts the launcher intent with
 * StartTest.start and checks the result twice: on screen, polling through StartTest.waitFor
 * because names and dialogs appear asynchronously, and in the TokenStore.
 */
package com.dorvira.tortedor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.network2.MemberApi
import auth.storage.TokenStore
import com.dorvira.altoolslogin.LoginServerApp
import com.dorvira.altoolslogin.data.api.request.CertRequestData
import com.dorvira.altoolslogin.data.api.request.JoinRequest
import com.dorvira.altoolslogin.data.api.request.JoinTermsData
import com.dorvira.android.activitystarter.TransparentActivity
import com.dorvira.tortedor.setting.FragmentPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import repository.AuthApi

/**
 * From the app's start: a member who logged in sees the name in the settings' login entry
 * (opened from the main screen's menu) and logs out there; a session whose tokens the server no
 * longer takes shows the main screen's logged-out notice, whose login button starts the login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoginServerApp::class)
class LoginSettingsTest {
    /**
     * This is a getter, so each use asks GlobalContext again rather than holding a context it saw
     * earlier.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Runs before both tests, so each begins with stored credentials for choi; the expiry test
     * depends on those credentials existing before it expires them.
     */
    @Before
    fun joinAndLogIn() = runBlocking {
        koin.get<MemberApi>().join(
            JoinRequest(
                "tortedor", "choi", "choi@example.com", "Choi", "01000000003",
                CertRequestData("imp_4", "19900101", "male", "kt", true, "di", "ci-choi"),
                "secret1!", JoinTermsData(true, true, true, false),
            )
        )
        koin.get<AuthApi>().login("choi", "secret1!")
        // Ends the block with Unit so runBlocking, and therefore this function, returns Unit,
        // because JUnit needs a void @Before method rather than whatever login returns.
        Unit
    }

    private fun waitFor(condition: () -> Boolean) = StartTest.waitFor(condition)

    /**
     * This is null until the settings list has bound the login entry's row, so waitFor keeps
     * polling instead of failing.
     */
    private fun userName(activity: Activity) = activity.findViewById<TextView>(R.id.alUserName)?.text?.toString()

    @Test
    fun settingsShowTheNameAndLogOut() {
        val main = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // The settings item is started for a result, so the intent is read from the
        // started-for-result queue.
        main.onOptionsItemSelected(RoboMenuItem(R.id.menu_setting))
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        // Robolectric does not launch a started intent by itself, so the settings screen is built
        // from the intent the main screen asked for.
        val settings = Robolectric.buildActivity(FragmentPreferences::class.java, intent).setup().get()
        // Scrolling brings the login entry into view, so its row, and with it alUserName, gets
        // created.
        settings.settingsFragment.scrollToPreference(settings.getString(R.string.key_setting_melbera_login))
        assertTrue("the login entry shows the name", waitFor { userName(settings) == "Choi" })

        // In the dialog the login entry opens, the negative button is the one that logs out, as
        // the checks below show.
        settings.findViewById<TextView>(R.id.alLogin).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val needLogin = settings.getString(R.string.al_need_login)
        assertTrue("the entry asks for a login again", waitFor { userName(settings) == needLogin })
        // Logging out clears the stored credentials as well as the shown name.
        assertFalse(runBlocking { koin.get<TokenStore>().hasCredentials() })
    }

    @Test
    fun anExpiredSessionShowsTheLoggedOutNotice() {
        (RuntimeEnvironment.getApplication() as LoginServerApp).server.expireAllTokens()
        val main = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val notice = { main.supportFragmentManager.findFragmentByTag("LoggedOutNoticeDialogFragment") as DialogFragment? }
        assertTrue("the notice is shown", waitFor { notice()?.dialog?.isShowing == true })
        // By the time the notice shows, the app has already dropped the stored credentials.
        assertEquals(false, runBlocking { koin.get<TokenStore>().hasCredentials() })
        (notice()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<Intent>()
        assertTrue("its login button starts the login", waitFor {
            // Each poll drains every queued start until nextStartedActivity returns null, and the
            // list keeps them across polls. Otherwise the login start could arrive among other
            // starts and be missed by a poll that looked only at the newest one.
            started += generateSequence { app.nextStartedActivity }
            started.any { it.component?.className == TransparentActivity::class.java.name }
        })
    }
}
