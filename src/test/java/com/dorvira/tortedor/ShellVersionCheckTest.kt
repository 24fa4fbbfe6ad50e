package com.dorvira.tortedor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.rewards.DispatchFunction
import app.login.MessageHolder
import app.ui.ListenerAdapter
import app.update.UpdateAvailable
import app.update.UpdateType
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start's version check as StartActivity joins it (ListenerAdapter over the update server's
 * base address, then DispatchFunction kind 14), with the server on a free port of this machine: an
 * app older than the forced version gets the force-update dialog, which cannot be cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class ShellVersionCheckTest {

    @Test
    fun anAppOlderThanTheForcedVersionGetsTheForceUpdateDialog() = checkAgainst("99.0.0") { start, outcome ->
        assertTrue(outcome.toString(), outcome is UpdateAvailable && outcome.level == UpdateType.FORCE_UPDATE)
        DispatchFunction(start, 14).invoke(outcome)
        shadowOf(Looper.getMainLooper()).idle()

        val forced = start.getString(R.string.force_update_title)
        val dialog = ShadowDialog.getShownDialogs().single { it.isShowing && hasText(it.window!!.decorView, forced) }
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun anAppNewerThanAForcedVersionOfMoreDigitGroupsIsNotAskedToUpdate() = checkAgainst("0.9.5.1") { _, outcome ->
        assertTrue(outcome.toString(), outcome is UpdateAvailable && outcome.level == UpdateType.NONE)
    }

    /** Serves [version] as the recommended and the forced version and hands the start screen's check outcome to [block]. */
    private fun checkAgainst(version: String, block: (StartActivity, Any?) -> Unit) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"version_android":{"recommend":"$version","forced":"$version"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            val check = ListenerAdapter(MessageHolder("http://127.0.0.1:" + server.address.port), 0)
            block(start, runBlocking { check.e(start.packageManager.getPackageInfo(start.packageName, 0)) })
        } finally {
            server.stop(0)
        }
    }

    private fun hasText(view: View, text: String): Boolean =
        view is TextView && text.contentEquals(view.text) ||
            view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
}
