/*
 * Drives batch flushing. One path waits the configured interval and then emits a trigger. The
 * other collects pending events through the wrapping steps.
 */
package com.dorvira.splunk.internal.core

import debug.DebugSettings
import com.dorvira.splunk.api.SplunkConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import log.Logger

internal suspend fun EventSender.flushBatchAfterDelay() {
    delay((config as SplunkConfig).batchIntervalMs)
    // tryEmit does not suspend, and its result is ignored, so a trigger that cannot be buffered is
    // dropped.
    (triggerChannel as MutableSharedFlow<Unit>).tryEmit(Unit)
}

// Collects the conflated triggers, wrapped with the startup action and the error handler
internal suspend fun EventSender.collectTriggerErrors() {
    // While the collector is busy, conflate keeps only the newest value, so a burst collapses into
    // one.
    val conflated = (pendingEvents as Flow<Any?>).conflate()
    // The start step emits one trigger at once, so stored events need not wait for the first
    // signal; a failing step is logged and ends the collection.
    val started = conflated.onStart { emit(Unit) }
    val guarded = started.catch { e ->
        if (DebugSettings.isLogEnabled) Logger.log("Failed to send events: ${e.message}", 2, e)
    }
    guarded.collect { sendEvents() }
}
