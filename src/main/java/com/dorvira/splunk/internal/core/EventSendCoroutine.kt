/*
 * Turns one named event into a JSON request and routes it by send mode. The event name, a running
 * index, the caller's parameters and the current context's common parameters are merged and
 * serialized with the configured source. Immediate mode sends the event as a one-item batch. Batch
 * mode stores it in the database and then recounts.
 */
package com.dorvira.splunk.internal.core

import com.dorvira.splunk.api.SendMode
import com.dorvira.splunk.internal.data.api.EventRequest
import com.dorvira.splunk.internal.data.api.json
import app.util.GeneralUtils

internal suspend fun EventSender.sendEvent(name: String, timestamp: Long, params: Map<String, String>?) {
    // Merge the event-specific parameters with the common parameters of the current event context
    val idx = pendingInfo.getAndIncrement()
    val asMap = buildMap<String, Any?> {
        this["event_name"] = name
        this["event_index"] = idx
        putAll(params ?: emptyMap())
        // Later puts overwrite earlier keys, so a common parameter with the same key as a caller
        // parameter or event_name replaces it.
        putAll(GeneralUtils.buildCommonParams(eventContextProvider.value))
    }

    // Create the event request
    val eventRequest = EventRequest(
        event = asMap,
        source = config.source,
        sourceType = config.sourceType,
        timestamp = timestamp
    )

    // Serialize the event request to JSON
    val eventJson = json.encodeToString(EventRequest.serializer(), eventRequest)


    when (config.sendMode) {
        SendMode.IMMEDIATE -> {
            sender.enqueueBatch(listOf(eventJson))
        }

        SendMode.BATCH -> {
            sender.databaseHolder.db.splunkEventQueries.insertEvent(eventJson, timestamp)
            // Runs after the insert, so the count includes this event.
            countEvents()
        }
    }
}
