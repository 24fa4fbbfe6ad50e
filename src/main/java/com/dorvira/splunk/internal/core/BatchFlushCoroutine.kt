/*
 * Drives batch flushing: waits the configured interval and then emits a trigger.
 */
package com.dorvira.splunk.internal.core

import com.dorvira.splunk.api.SplunkConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun EventSender.flushBatchAfterDelay() {
    delay((config as SplunkConfig).batchIntervalMs)
    // tryEmit does not suspend, and its result is ignored, so a trigger that cannot be buffered is
    // dropped.
    (triggerChannel as MutableSharedFlow<Unit>).tryEmit(Unit)
}
