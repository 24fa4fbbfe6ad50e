/*
 * Sends stored analytics events to the server in batches and holds the common properties attached
 * to saved events. sendEvents reads up to batchSize events, sends their data, deletes them and
 * publishes the remaining count. Every attempt ends in scheduleFlush, which starts a job that
 * waits on pendingEvents and then calls sendEvents again. In BATCH mode the two trigger flows also
 * start sends, and sendingFlag keeps sends from overlapping.
 */
package com.dorvira.splunk.internal.core

import com.dorvira.splunk.api.SendMode
import com.dorvira.splunk.api.SplunkConfig
import com.dorvira.splunk.db.SplunkDatabase
import com.dorvira.splunk.internal.data.datasource.PreferencesDataSource
import com.dorvira.splunk.internal.domain.entity.AppInfo
import com.dorvira.splunk.internal.domain.entity.CommonProperties

import debug.DebugSettings

import holder.ValueHolder

import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import logging.Logger

import repository.EventRepository

import trigger.TriggerSource

internal class EventPipeline(
    appInfo: AppInfo,
    val splunkConfig: SplunkConfig,
    val repository: EventRepository,
    val triggerHolder: ValueHolder,
    val triggerSource: TriggerSource,
) {
    /**
     * If a cast or a preference read fails, auid or userId is left null instead of failing
     * construction.
     */
    val state = atomic(
        CommonProperties(
            appId = splunkConfig.appId,
            appVersion = appInfo.appVersion,
            osVersion = appInfo.osVersion,
            auid = runCatching {
                (repository.preferencesSource as PreferencesDataSource).getAuid()
            }.getOrNull(),
            uuid = null,
            userId = runCatching {
                val dataSource = repository.preferencesSource as PreferencesDataSource
                // Locks the same data source object that SplunkAnalyticsImpl.setUserId locks when
                // it writes user_id, so this read and that write cannot interleave.
                synchronized(dataSource) {
                    // A stored value of -1 or below means no user id is set.
                    if (dataSource.preferences.contains("user_id")) {
                        dataSource.preferences.getLong("user_id", -1L).takeIf { it > -1L }
                    } else {
                        null
                    }
                }
            }.getOrNull(),
        )
    )

    // Single-threaded scope; uncaught failures inside it are not propagated to the host app.
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(1) + CoroutineExceptionHandler { _, _ -> }
    )

    val lock = ng.b_2()
    val sendingFlag = atomic(false)
    val activeFlag = atomic(true)

    var collectJob: Job? = null
    var flushJob: Job? = null

    /**
     * replay = 1 keeps the last count, so a new collector of pendingEvents sees it at once;
     * DROP_OLDEST means tryEmit in emitEventCount never suspends or fails.
     */
    val eventCountFlow = MutableSharedFlow<Int>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val flushSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sendSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * For example, with batchSize 20 a replayed count of 25 passes the filter and first() returns
     * at once, while a count of 5 waits for a new count, flushSignal or sendSignal.
     */
    val pendingEvents = merge(
        eventCountFlow.filter { it >= splunkConfig.batchSize },
        flushSignal,
        sendSignal,
    )

    init {
        if (splunkConfig.sendMode == SendMode.BATCH) {
            (triggerSource.events as Flow<*>).onEach { sendEvents() }.launchIn(scope)
            (triggerHolder.value as Flow<*>).onEach { sendEvents() }.launchIn(scope)
        }
    }

    suspend fun sendEvents() {
        // A caller that finds a send already running returns at once, because sendEvents suspends
        // and other coroutines in the scope can run in the meantime.
        if (!sendingFlag.compareAndSet(false, true)) return

        try {
            val batch = repository.fetchEvents(splunkConfig.batchSize)
            if (batch.isNotEmpty()) {
                val message = "Sending batch ${batch.size} events"
                if (DebugSettings.isLogEnabled) {
                    Logger.log(1, message, null)
                }

                val eventsData = batch.map { it.eventData }
                repository.sendEvents(eventsData)
                // Events are deleted only after sendEvents returns normally, so a send that throws
                // leaves the batch stored for a later attempt.
                repository.deleteEvents(batch)
                emitEventCount()
            }
        } catch (e: Exception) {
            val message = "Failed to send events: ${e.message}"
            if (DebugSettings.isLogEnabled) {
                Logger.log(2, message, e)
            }
            // The stored count is no longer replayed, so the next send waits for a trigger or
            // a new event.
            eventCountFlow.resetReplayCache()
        } finally {
            // This runs after success, an empty batch and failure alike, so a new wait is queued
            // before the flag is released.
            scheduleFlush()
            sendingFlag.value = false
        }
    }

    suspend fun emitEventCount() {
        // If the count query fails, nothing is emitted and the previous replayed count stays in
        // place.
        runCatching {
            ((repository.databaseHolder as ValueHolder).value as SplunkDatabase).splunkEventQueries
                .getEventCount().executeAsOne().toInt()
        }.onSuccess { result ->
            eventCountFlow.tryEmit(result)
        }
    }

    fun scheduleFlush() {
        if (activeFlag.value) {
            // Cancelling the previous job keeps at most one pending wait.
            flushJob?.cancel()
            flushJob = scope.launch {
                pendingEvents.first()
                sendEvents()
            }
        }
    }
}
