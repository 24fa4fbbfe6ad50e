/*
 * Turns one named event into a JSON request and routes it by send mode. The event name, a running
 * index, the caller's parameters and the current context's common parameters are merged and
 * serialized with the configured source. Immediate mode sends the event as a one-item batch. Batch
 * mode stores it in the database and then recounts.
 */
package com.dorvira.splunk.internal.core

import com.dorvira.splunk.api.SendMode
import com.dorvira.splunk.api.SplunkConfig
import com.dorvira.splunk.internal.domain.entity.CommonProperties
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.EventRepository
import com.dorvira.splunk.internal.data.api.EventRequest
import com.dorvira.splunk.internal.data.api.json
import app.util.GeneralUtils

/** Sends the event on the sender's scope; the time is the moment logEvent was called. */
fun EventSender.launchEvent(name: String, timestamp: Long, params: Map<String, Any?>?): Job =
    (scope as CoroutineScope).launch { sendEvent(name, timestamp, params) }

internal suspend fun EventSender.sendEvent(name: String, timestamp: Long, params: Map<String, Any?>?) {
    val config = this.config as SplunkConfig
    val repository = this.sender as EventRepository
    // Merge the event-specific parameters with the common parameters of the current event context
    val idx = (pendingFlag as AtomicInteger).getAndIncrement()
    val asMap = buildMap<String, Any?> {
        this["event_name"] = name
        this["event_index"] = idx
        putAll(params ?: emptyMap())
        // Later puts overwrite earlier keys, so a common parameter with the same key as a caller
        // parameter or event_name replaces it.
        putAll(GeneralUtils.buildCommonParams((session as AtomicReference<CommonProperties>).get()) as Map<String, Any?>)
    }

    // Create the event request
    val eventRequest = EventRequest(
        eventProperties = asMap,
        source = config.source,
        sourceType = config.sourceType,
        timeInMillis = timestamp
    )

    // Serialize the event request to JSON
    val eventJson = json.encodeToString(EventRequest.serializer(), eventRequest)


    when (config.sendMode) {
        SendMode.IMMEDIATE -> {
            repository.send(listOf(eventJson))
        }

        SendMode.BATCH -> {
            repository.localDataSource.insertEvent(eventJson, timestamp)
            // Runs after the insert, so the count includes this event.
            countEvents()
        }
    }
}
