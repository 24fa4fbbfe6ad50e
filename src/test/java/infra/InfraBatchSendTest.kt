/*
 * Drives the batch send path end to end against local HTTP servers. Events go straight into the
 * SQLite-backed EventLocalDataSource, an EventRepository wraps that store and an HTTP poster, and
 * an EventSender in BATCH mode is started with countEvents. The first test uses a CollectorServer
 * that accepts posts, then checks the batch sizes and that the store empties. The second uses a
 * JDK HttpServer that answers 503 to every post and checks that the rows stay.
 */
package infra

import android.app.Application
import com.dorvira.splunk.api.SendMode
import com.dorvira.splunk.api.SplunkConfig
import com.dorvira.splunk.collector.CollectorServer
import com.dorvira.splunk.internal.core.EventSender
import com.dorvira.splunk.internal.data.api.SplunkHttpPoster
import com.dorvira.splunk.internal.data.datasource.AuidStore
import com.dorvira.splunk.internal.domain.entity.AppInfo
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import local.EventLocalDataSource
import media.SenderSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.EventRepository
import webview.SenderExtras

/** Batch mode: stored events leave in batches of batchSize; the rest follows on the interval's flush. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraBatchSendTest {
    @Test
    fun storedEventsLeaveInBatchesOfBatchSize() {
        val context = RuntimeEnvironment.getApplication()
        val store = EventLocalDataSource(context)
        // Three rows stamped 1 to 3; with batchSize 2 they should leave as one post of two events
        // and one post of one.
        for (n in 1..3) store.insertEvent("{\"n\":$n}", n.toLong())
        CollectorServer("test-token").use { collector ->
            val config = SplunkConfig(collector.url(), "test-token", "com.dorvira.tortedor",
                sendMode = SendMode.BATCH, batchSize = 2, batchIntervalMs = 1000)
            val repository = EventRepository(store, AuidStore(context), SplunkHttpPoster(collector.url(), "test-token"))
            val sender = EventSender(AppInfo("1.0", "android", "15"), config, repository, SenderSupport(context), SenderExtras())
            // countEvents is a suspend call, so runBlocking runs it on the test thread; the checks
            // below wait for the collector rather than checking at once.
            runBlocking { sender.countEvents() }

            assertTrue(collector.awaitEvents(3, 10_000))
            // Each post body holds one event per line, so the line count of each post is its batch
            // size: [2, 1] for three events and batchSize 2.
            assertEquals(listOf(2, 1), collector.batches().map { it.lines().size })
            // The rows go once the collector has answered, just after it has counted the events.
            var left = store.getEventCount()
            // Polls at most 50 times at 100 ms, about five seconds, and stops as soon as the count
            // reaches zero.
            for (i in 1..50) { if (left == 0L) break; Thread.sleep(100); left = store.getEventCount() }
            assertEquals(0L, left)
        }
    }

    @Test
    fun failedUploadWaitsForTheNextFlush() {
        val context = RuntimeEnvironment.getApplication()
        val store = EventLocalDataSource(context)
        for (n in 1..3) store.insertEvent("{\"n\":$n}", n.toLong())
        // A collector that is down: every post is answered 503.
        val posts = AtomicInteger()
        // Port 0 lets the system pick a free loopback port, which is read back through
        // server.address.port; backlog 0 takes the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A response length of -1 sends no body; the counter records every request that reaches
        // the server.
        server.createContext("/") { posts.incrementAndGet(); it.sendResponseHeaders(503, -1); it.close() }
        server.start()
        try {
            // A 60-second interval keeps the periodic flush from firing within the two-second
            // wait, so only sends that do not depend on the timer are counted.
            val config = SplunkConfig("http://127.0.0.1:${server.address.port}/services/collector/event", "test-token",
                "com.dorvira.tortedor", sendMode = SendMode.BATCH, batchSize = 2, batchIntervalMs = 60_000)
            val repository = EventRepository(store, AuidStore(context), SplunkHttpPoster(config.hecUrl, "test-token"))
            val sender = EventSender(AppInfo("1.0", "android", "15"), config, repository, SenderSupport(context), SenderExtras())
            runBlocking { sender.countEvents() }
            // A fixed sleep gives the sender time to make its attempts, because this server gives
            // no completion signal to wait on.
            Thread.sleep(2000)

            // The going-online send and at most one for the count; the next try waits for the flush.
            assertTrue(posts.get() in 1..2)
            // All three rows remain, because a post that failed did not delete what it sent.
            assertEquals(3L, store.getEventCount())
        } finally {
            // stop(0) shuts the server without waiting for open exchanges, and the finally block
            // runs it even when an assertion fails.
            server.stop(0)
        }
    }
}
