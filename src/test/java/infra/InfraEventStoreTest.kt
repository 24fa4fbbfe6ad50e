/*
 * Runs EventRepository over the SQLite store and a live local collector in three explicit steps:
 * getBatch reads rows, send posts their payloads, and delete removes the rows that were read. The
 * rows are inserted out of timestamp order, so the test shows that getBatch orders by timestamp
 * and not by insertion.
 */
package infra

import android.app.Application
import com.dorvira.splunk.collector.CollectorServer
import com.dorvira.splunk.internal.data.api.SplunkHttpPoster
import com.dorvira.splunk.internal.data.datasource.AuidStore
import kotlinx.coroutines.runBlocking
import local.EventLocalDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.EventRepository

/** Analytics events wait in the SDK's SQLite store and go to the collector oldest first, in batches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraEventStoreTest {
    @Test
    fun storedBatchIsPostedOldestFirstThenDeleted() {
        val context = RuntimeEnvironment.getApplication()
        val store = EventLocalDataSource(context)
        store.insertEvent("{\"n\":3}", 30L)
        store.insertEvent("{\"n\":1}", 10L)
        // Inserted as 30, 10, 20, so a batch of 2 has to be the rows stamped 10 and 20.
        store.insertEvent("{\"n\":2}", 20L)
        CollectorServer("test-token").use { collector ->
            val repository = EventRepository(store, AuidStore(context), SplunkHttpPoster(collector.url(), "test-token"))
            val batch = repository.getBatch(2)
            runBlocking { repository.send(batch.map { it.payload }) }
            // delete takes the batch entries themselves, so only those two rows go and {n:3} stays
            // in the store.
            repository.delete(batch)

            assertEquals(listOf("{\"n\":1}", "{\"n\":2}"), collector.events())
            assertEquals(listOf("{\"n\":3}"), store.getEvents(10).map { it.payload })
        }
    }
}
