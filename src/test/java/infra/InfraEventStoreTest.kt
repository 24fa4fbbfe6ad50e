package infra

import android.app.Application
import local.EventLocalDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 1: analytics events wait in the SDK's SQLite store, are read oldest first and deleted by id once sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraEventStoreTest {
    @Test
    fun storedEventsAreReadOldestFirstAndDeletedById() {
        val store = EventLocalDataSource(RuntimeEnvironment.getApplication())
        store.insertEvent("{\"n\":2}", 20L)
        store.insertEvent("{\"n\":1}", 10L)
        val batch = store.getEvents(1)
        assertEquals("{\"n\":1}", batch.single().payload)
        store.deleteEventsByIds(batch.map { it.id })
        assertEquals(1L, store.getEventCount())
    }
}
