package com.dorvira.tortedor

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import app.network2.MemberApi
import com.dorvira.altoolslogin.LoginServerApp
import com.dorvira.altoolslogin.data.api.request.CertRequestData
import com.dorvira.altoolslogin.data.api.request.JoinRequest
import com.dorvira.altoolslogin.data.api.request.JoinTermsData
import com.dorvira.splunk.api.Splunk
import com.dorvira.splunk.collector.CollectorServer
import com.dorvira.tortedor.security.NativeSecrets
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.AuthApi

/**
 * From the app's start: a logged-in member opens a file in the explorer list; file_open_click
 * goes to Firebase and, through the SDK's store and batch, to the collector with the member's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoginServerApp::class)
class InfraScreenEventTest {
    @Test
    fun openingAFileSendsItsEventWithTheMemberId() = CollectorServer(NativeSecrets.getSplunkToken(TorteDorAndroid.instance),
            Uri.parse(TorteDorAndroid.instance.getString(R.string.splunk_hec_url)).port).use { collector ->
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            GlobalContext.get().get<MemberApi>().join(JoinRequest("tortedor", "lee", "lee@example.com", "Lee", "01000000005",
                CertRequestData("imp_5", "19900101", "male", "kt", true, "di", "ci-lee"), "secret1!", JoinTermsData(true, true, true, false)))
            GlobalContext.get().get<AuthApi>().login("lee", "secret1!")
        }
        // The app's start configured the SDK with the key library's token and the splunk_hec_url setting, where the collector listens.
        File(Environment.getExternalStorageDirectory(), "infra-open.txt").createNewFile()
        val main = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertTrue(StartTest.waitForText(main, "infra-open.txt"))
        // The main screen's login observer hands the member's id to the SDK.
        StartTest.waitFor { Splunk.getInstance().getCommonProperties()["user_id"] != null }

        var row = find(main.window.decorView, "infra-open.txt")!!
        while (row.parent !is AdapterView<*>) row = row.parent as View
        val list = row.parent as AdapterView<*>
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.getItemIdAtPosition(position))

        // the main screen's ads send their own events (admob_*): the file's is the one named file_open_click
        val opened = "\"event_name\":\"file_open_click\""
        // the SDK sends a batch every 30 s
        for (i in 0 until 450) {
            if (collector.events().any { it.contains(opened) }) break
            Thread.sleep(100)
        }
        val event = collector.events().firstOrNull { it.contains(opened) }.toString()
        assertTrue(event, event.contains("\"event_name\":\"file_open_click\""))
        assertTrue(event, event.contains("\"file_format\":\"txt\""))
        assertTrue(event, event.contains("\"appid\":\"${app.packageName}\""))
        assertTrue(event, Regex("\"user_id\":\"?[0-9]").containsMatchIn(event))
        assertTrue(FirebaseAnalytics.getInstance(main).events.any { it.first == "file_open_click" })
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && text.contentEquals(view.text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
