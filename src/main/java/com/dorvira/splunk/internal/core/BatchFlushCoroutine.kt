/*
 * Drives batch flushing. One path waits the configured interval and then emits a trigger. The
 * other collects pending events through the wrapping steps.
 */
package com.dorvira.splunk.internal.core

import androidx.lifecycle.l
import com.dorvira.splunk.api.SplunkConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.conflate
import app.crash.StartupCoroutine
import ul.q_2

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
    val started = q_2(StartupCoroutine(this, null, 9), conflated)
    val guarded = q_2(started, SendTriggerErrorHandler(3, null))
    guarded.collect(l(this, 2))
}
