/*
 * Joins the SDK's three stores: the event table, the preferences (auid and user id) and the HTTP
 * poster that sends a batch to the collector. A batch is sent as the events' JSON objects one
 * after another, the form that a Splunk HTTP event collector takes.
 */
package repository

import com.dorvira.splunk.db.SplunkEvent
import com.dorvira.splunk.internal.data.api.SplunkHttpPoster
import com.dorvira.splunk.internal.data.datasource.AuidStore
import local.EventLocalDataSource

class EventRepository internal constructor(
    @JvmField val localDataSource: EventLocalDataSource,
    @JvmField internal val preferenceStore: AuidStore,
    @JvmField val httpPoster: SplunkHttpPoster,
) {
    fun getBatch(batchSize: Int): List<SplunkEvent> = localDataSource.getEvents(batchSize.toLong())

    suspend fun send(payloads: List<String>) {
        httpPoster.postJson(payloads.joinToString("\n"))
    }

    fun delete(batch: List<SplunkEvent>) {
        localDataSource.deleteEventsByIds(batch.map { it.id })
    }
}
