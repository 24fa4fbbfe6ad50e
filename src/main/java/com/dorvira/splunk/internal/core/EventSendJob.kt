/*
 * Assembles a field map from the event name, a sequence index, optional extras and the current
 * common properties, then wraps it with source, source type and timestamp and encodes it to one
 * payload string. The configured send mode decides whether that payload goes straight to the
 * sender or into the database queue.
 */
package com.dorvira.splunk.internal.core

import archive.ArchiveErrors
import com.dorvira.splunk.api.SendMode
import com.dorvira.splunk.db.SplunkDatabase
import com.dorvira.splunk.internal.data.api.EventJsonCodec
import com.dorvira.splunk.internal.data.api.EventRequest
import com.dorvira.splunk.internal.domain.entity.CommonProperties
import storage.DatabaseProvider

/** Builds one event and either sends it right away or stores it for a later batch. */
internal class EventSendJob(
    private val owner: EventPipeline,
    private val timestamp: Long,
    private val eventName: String,
    private val extras: Map<String, Any?>?,
) {
    suspend fun run() {
        val settings = owner.config
        // Takes the current sequence value and advances it, so the next job gets the following
        // index.
        val index = owner.sequencer.getAndIncrement()
        val fields = buildMap<String, Any?> {
            put("event_name", eventName)
            put("event_index", index)
            // Later puts replace earlier keys, so extras holding "event_name" or "event_index"
            // override those two values.
            putAll(extras ?: emptyMap())
            // Common properties go in last and override any extras key of the same name.
            putAll(ArchiveErrors.toMap(owner.properties.current() as CommonProperties))
        }
        val request = EventRequest(fields, settings.source, settings.sourceType, timestamp)
        val payload = EventJsonCodec.encode(EventRequest.serializer(), request)
        when (settings.sendMode) {
            // The single payload is sent as a one-item list.
            SendMode.IMMEDIATE -> owner.sender.send(listOf(payload))
            SendMode.BATCH -> {
                ((owner.sender.storage as DatabaseProvider).database as SplunkDatabase)
                    .splunkEventQueries.insertEvent(payload, timestamp)
                // Insert comes first so the count includes this event.
                owner.emitEventCount()
            }
        }
    }
}
