/*
 * Drives MelberaLoginStateView through the logged-in and logged-out states and records its
 * listener calls in order. The same button asks for login while no user is set and for logout once
 * a logged-in user is shown. The name and icons follow the LoggedIn data, and NotLoggedIn brings
 * back the need-login text.
 */
package com.dorvira.altoolslogin

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dorvira.tortedor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The login entry of the settings shows the user's name and icons and asks for logout or login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginStateViewTest {
    @Test
    fun showsUserAndForwardsClicks() {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set before the view is built, so the attributes its layout takes from the
        // theme can resolve.
        context.setTheme(R.style.Theme_MelberaLogin)
        val view = MelberaLoginStateView(context)
        val calls = mutableListOf<String>()
        view.setListener(object : MelberaLoginStateView.Listener {
            override fun onLoginClicked() { calls += "login" }
            override fun onLogoutClicked() { calls += "logout" }
            override fun onMyPageClicked() { calls += "mypage" }
        })
        val button = view.findViewById<Button>(R.id.alLogin)
        // No user data has been set yet, so this click is expected to report login.
        button.performClick()

        view.setMelberaUserData(MelberaUserData.LoggedIn(1, "kim", "Kim", true, false, false))
        assertEquals("Kim", view.findViewById<TextView>(R.id.alUserName).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.alAdZeroIcon).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.alAIIcon).visibility)
        // The same button, now with a user shown, is expected to report logout.
        button.performClick()
        view.findViewById<View>(R.id.alMyPageContainer).performClick()

        view.setMelberaUserData(MelberaUserData.NotLoggedIn)
        assertEquals(context.getString(R.string.al_need_login), view.findViewById<TextView>(R.id.alUserName).text.toString())
        // One call per click, in click order: login before logout, then my page.
        assertEquals(listOf("login", "logout", "mypage"), calls)
    }
}
