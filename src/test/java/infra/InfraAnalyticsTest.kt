package infra

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.util3.AppUtils
import com.dorvira.splunk.api.AppContext
import com.dorvira.splunk.api.SendMode
import com.dorvira.splunk.api.Splunk
import com.dorvira.splunk.api.SplunkConfig
import com.dorvira.splunk.collector.CollectorServer
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 1 and 2: an app event goes through AppUtils to Firebase and through Splunk to the collector. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraAnalyticsTest {
    @Test
    fun appEventReachesFirebaseAndTheCollector() {
        val context = RuntimeEnvironment.getApplication()
        CollectorServer("test-token").use { collector ->
            Splunk.initialize(
                AppContext(context),
                SplunkConfig(collector.url(), "test-token", "com.dorvira.tortedor", sendMode = SendMode.IMMEDIATE)
            )
            AppUtils.logAnalyticsEvent("compress_click", mapOf("format" to "zip"))

            assertTrue(collector.awaitEvents(1, 10_000))
            val event = collector.events()[0]
            assertTrue(event, event.contains("\"event_name\":\"compress_click\""))
            assertTrue(event, event.contains("\"format\":\"zip\""))
            assertTrue(event, event.contains("\"appid\":\"com.dorvira.tortedor\""))
            assertTrue(event, event.contains("\"sourcetype\":\"melbera:function\""))
            assertEquals("compress_click", FirebaseAnalytics.getInstance(context).events.last().first)
        }
    }
}
