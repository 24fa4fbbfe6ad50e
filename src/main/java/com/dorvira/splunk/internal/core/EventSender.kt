/*
 * Buffers stored analytics events and uploads them in batches. The second constructor builds a
 * one-at-a-time coroutine scope, atomic counters and three shared flows: stored-row counts
 * filtered by batch size, manual triggers and batch signals, merged into pendingEvents. In BATCH
 * mode every bus event calls countEvents, and going online starts a flush loop and calls sendEvents. sendEvents
 * sends and deletes one batch, recounts, then calls restartCollector, which launches a job that
 * waits for the next pendingEvents emission before sending again. The first constructor fills the
 * same fields from a graph of provider objects built from an executor, a context and a client.
 */
package com.dorvira.splunk.internal.core

import android.content.Context
import android.os.Build
import debug.DebugSettings
import com.dorvira.splunk.api.SendMode
import com.dorvira.splunk.api.SplunkConfig
import com.dorvira.splunk.internal.domain.entity.AppInfo
import com.dorvira.splunk.internal.domain.entity.CommonProperties
import com.google.android.gms.internal.ads.fo
import com.google.android.gms.internal.ads.il_2
import com.google.android.gms.internal.ads.kl
import com.google.android.gms.internal.ads.sl_2
import com.google.android.gms.internal.ads.zzgfl
import com.google.android.gms.internal.ads.zzgfm
import com.google.android.gms.internal.ads.zzgfr
import com.google.android.gms.internal.ads.zzgfx
import com.google.android.gms.internal.ads.zzgha
import com.google.android.gms.internal.ads.zzghh
import com.google.android.gms.internal.ads.zzghj
import com.google.android.gms.internal.ads.zzghp
import com.google.android.gms.internal.ads.zzgib
import com.google.android.gms.internal.ads.zzgid
import com.google.android.gms.internal.ads.zzgiu
import com.google.android.gms.internal.ads.zzgiy
import com.google.android.gms.internal.ads.zzgjw
import com.google.android.gms.internal.ads.zzgmf
import com.google.android.gms.internal.ads.zzgmh
import com.google.android.gms.internal.ads.zzgmj
import com.google.android.gms.internal.ads.zzgml
import com.google.android.gms.internal.ads.zzgmn
import com.google.android.gms.internal.ads.zzgrq
import com.google.android.gms.internal.ads.zzgrx
import com.google.android.gms.internal.ads.zzgsd
import com.google.android.gms.internal.ads.zzgsh
import com.google.android.gms.internal.ads.zzgsm
import com.google.android.gms.internal.ads.zzgsp
import com.google.android.gms.internal.ads.zzgst
import com.google.android.gms.internal.ads.zzgsx
import com.google.android.gms.internal.ads.zzipe
import com.google.android.gms.internal.ads.zzipg
import com.google.android.gms.internal.ads.zzipo
import com.google.android.gms.internal.ads.zzipq
import com.google.android.gms.internal.ads.zzipr
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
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
import log.Logger
import media.SenderSupport
import repository.EventRepository
import webview.SenderExtras

/**
 * Every field is typed Any and cast at each use, so the methods depend on the types the second
 * constructor stores.
 */
public class EventSender {
    @JvmField
    val config: Any
    /**
     * Repository that holds queued events and sends and deletes them; it also exposes the
     * preferences and database that countEvents and the constructor read.
     */
    @JvmField
    val sender: Any
    @JvmField
    val networkState: Any
    @JvmField
    val eventFlowSource: Any
    /**
     * Atomic EventContext built once from app, client and stored identifiers.
     */
    @JvmField
    val session: Any
    @JvmField
    val scope: Any
    @JvmField
    val pendingFlag: Any
    /**
     * 0 when idle and 1 while sendEvents runs; compareAndSet makes the check and the claim one
     * step.
     */
    @JvmField
    val sendingLock: Any
    /**
     * Starts at 1; while it is 0, restartCollector arms no new waiter.
     */
    @JvmField
    val activeFlag: Any
    /**
     * Replays the latest stored-row count to new subscribers, so a waiter started after an
     * emission still sees it.
     */
    @JvmField
    val eventChannel: Any
    @JvmField
    val triggerChannel: Any
    @JvmField
    val batchChannel: Any
    /**
     * Merged wake-up flow; the waiter in restartCollector sends on its first emission of any kind.
     */
    @JvmField
    val pendingEvents: Any
    @JvmField
    var sessionProvider: Any? = null
    /**
     * Holds the waiter Job so it can be cancelled before a new one is launched.
     */
    @JvmField
    var statsReporter: Any? = null

    /**
     * Sends one batch. A second caller that arrives while a send is running returns at once rather
     * than waiting.
     */
    suspend fun sendEvents() {
        // Only one send may run at a time.
        if (!(this.sendingLock as AtomicInteger).compareAndSet(0, 1)) return
        try {
            val repository = this.sender as EventRepository
            val batch = repository.getBatch((this.config as SplunkConfig).batchSize)
            if (batch.isNotEmpty()) {
                val message = "Sending batch ${batch.size} events"
                if (DebugSettings.isLogEnabled) {
                    Logger.log(message, 1, null)
                }
                // Payloads are sent before the rows are deleted, so if send throws, delete is
                // skipped and the rows stay stored for a later attempt.
                repository.send(batch.map { it.payload })
                repository.delete(batch)
                // Recounting after the delete lets a backlog drain. With batchSize 50 and 120
                // rows, 50 are sent, count 70 is emitted and replayed to the new waiter, which
                // passes the filter and sends again.
                countEvents()
            }
        } catch (e: Exception) {
            val message = "Failed to send events: ${e.message}"
            if (DebugSettings.isLogEnabled) {
                Logger.log(message, 2, e)
            }
            // The stored count is no longer replayed, so the next send waits for a trigger or
            // a new event.
            (eventChannel as MutableSharedFlow<Int>).resetReplayCache()
        } finally {
            // Runs after success, an empty batch or a failure alike, so a waiter is always
            // re-armed. The lock is cleared afterwards, and a waiter that reaches sendEvents
            // before that returns at the compareAndSet.
            restartCollector()
            (this.sendingLock as AtomicInteger).set(0)
        }
    }

    /**
     * Emits the stored row count. Any failure in the query returns without emitting, and the Long
     * result is narrowed to Int.
     */
    suspend fun countEvents() {
        val count = runCatching {
            (this.sender as EventRepository).localDataSource.getEventCount().toInt()
        }.getOrElse { return }
        (eventChannel as MutableSharedFlow<Int>).tryEmit(count)
    }

    /**
     * Cancelling first keeps at most one waiter alive, so a single emission never starts two sends
     * from this method.
     */
    fun restartCollector() {
        if ((this.activeFlag as AtomicInteger).get() == 0) {
            return
        }
        (this.statsReporter as Job?)?.cancel(null)
        this.statsReporter = (this.scope as CoroutineScope).launch {
            (pendingEvents as Flow<*>).first()
            sendEvents()
        }
    }

    /**
     * Builds each field from provider objects, and several later providers take earlier ones as
     * inputs, so the order of construction follows those inputs.
     */
    public constructor(
        service: ExecutorService,
        context: Context,
        analyticsClient: zzgfx
    ) {
        this.config = this
        this.sender = zzipg.a(context)
        this.networkState = zzipe.a(il_2.a)
        this.eventFlowSource = zzipg.a(service)
        val contextTaskProvider = zzipe.a(
            zzgst(this.networkState as zzipe, this.sender as zzipg, this.eventFlowSource as zzipg)
        )
        val contextProvider = zzipe.a(zzgsh(this.sender as zzipg, this.eventFlowSource as zzipg))
        val executorTaskProvider = zzipe.a(zzgsp(this.sender as zzipg, this.eventFlowSource as zzipg))
        val executorProvider = zzipe.a(this.eventFlowSource as zzipo)
        val executorClockProvider = zzipe.a(zzghj(executorProvider, this.networkState as zzipe))
        val staticProvider = zzipe.a(sl_2.a)
        this.session = zzipg.a(analyticsClient)
        this.scope = zzipe.a(zzghh(executorClockProvider, staticProvider, this.session as zzipg))
        this.pendingFlag = zzipe.a(zzgha(this.eventFlowSource as zzipg, this.session as zzipg))
        this.sendingLock = zzipe.a(
            zzgid(
                this.scope as zzipe,
                this.pendingFlag as zzipe,
                this.sender as zzipg,
                this.eventFlowSource as zzipg,
                this.session as zzipg
            )
        )
        zzipr.c
        // Each builder is created with its entry count, receives that many providers, and c()
        // yields the set passed on to later providers.
        val baseSetBuilder = zzipq(4, 0)
        baseSetBuilder.a(contextTaskProvider)
        baseSetBuilder.a(contextProvider)
        baseSetBuilder.a(executorTaskProvider)
        baseSetBuilder.a(this.sendingLock as zzipo)
        val baseSet = baseSetBuilder.c()
        // One kl wrapper is made for each index from 0 to 3, and each is wrapped separately before
        // being combined in zzgiu.
        val firstSwitch = kl(this, 0)
        val firstLazyProvider = zzipe.a(zzgmh(firstSwitch))
        val secondSwitch = kl(this, 1)
        val secondLazyProvider = zzipe.a(zzgmj(secondSwitch))
        val thirdSwitch = kl(this, 2)
        val thirdLazyProvider = zzipe.a(zzgml(thirdSwitch))
        val fourthSwitch = kl(this, 3)
        val fourthLazyProvider = zzipe.a(zzgmn(fourthSwitch))
        this.activeFlag = zzipe.a(zzgsx(this.networkState as zzipe, this.sendingLock as zzipe))
        val combinedProvider = zzipe.a(
            zzgiu(
                firstLazyProvider,
                secondLazyProvider,
                thirdLazyProvider,
                fourthLazyProvider,
                this.activeFlag as zzipe,
                this.session as zzipg,
                this.eventFlowSource as zzipg
            )
        )
        val combinedConsumerProvider = zzipe.a(
            zzgiy(
                combinedProvider,
                this.sendingLock as zzipe,
                this.activeFlag as zzipe,
                this.session as zzipg,
                this.eventFlowSource as zzipg
            )
        )
        this.eventChannel = zzipe.a(zzgfm(this.eventFlowSource as zzipg))
        val contextAdapterProvider = zzipe.a(
            zzgrx(
                this.activeFlag as zzipe,
                this.eventChannel as zzipe,
                this.sender as zzipg,
                this.session as zzipg
            )
        )
        val scopeAdapterProvider = zzipe.a(
            zzgsd(
                this.activeFlag as zzipe,
                this.eventChannel as zzipe,
                this.scope as zzipe,
                this.sender as zzipg,
                this.session as zzipg
            )
        )
        val adapterSetBuilder = zzipq(3, 0)
        adapterSetBuilder.a(combinedConsumerProvider)
        adapterSetBuilder.a(contextAdapterProvider)
        adapterSetBuilder.a(scopeAdapterProvider)
        val adapterSet = adapterSetBuilder.c()
        val setMergeProvider = zzipe.a(
            zzgib(baseSet, adapterSet, this.eventFlowSource as zzipg, this.activeFlag as zzipe)
        )
        val defaultProvider = zzipe.a(fo.a)
        val commonProvider = zzipe.a(zzgsm(this.networkState as zzipe))
        val allSetBuilder = zzipq(7, 0)
        allSetBuilder.a(defaultProvider)
        allSetBuilder.a(contextTaskProvider)
        allSetBuilder.a(contextProvider)
        allSetBuilder.a(commonProvider)
        allSetBuilder.a(executorTaskProvider)
        allSetBuilder.a(contextAdapterProvider)
        allSetBuilder.a(scopeAdapterProvider)
        val allSet = allSetBuilder.c()
        this.triggerChannel = zzipe.a(zzgrq(defaultProvider, allSet))
        this.batchChannel = zzipe.a(zzgjw(this.activeFlag as zzipe))
        val loaderProvider = zzipe.a(
            zzgmf(
                this.activeFlag as zzipe,
                this.batchChannel as zzipe,
                this.sender as zzipg,
                this.session as zzipg
            )
        )
        this.pendingEvents = zzipe.a(
            zzgfr(
                setMergeProvider,
                combinedConsumerProvider,
                this.triggerChannel as zzipe,
                this.activeFlag as zzipe,
                this.scope as zzipe,
                loaderProvider,
                this.session as zzipg
            )
        )
        // The two nullable fields are assigned last, from providers built on sender and
        // eventFlowSource.
        this.sessionProvider = zzipe.a(zzgfl(this.sender as zzipg))
        this.statsReporter = zzipe.a(zzghp(this.eventFlowSource as zzipg))
    }

    internal constructor(
        clientInfo: AppInfo,
        config: SplunkConfig,
        sender: EventRepository,
        networkState: SenderSupport,
        eventFlowSource: SenderExtras
    ) {
        // Parallelism of one makes coroutines in this scope run one at a time, so counting and
        // sending launched here never overlap.
        val dispatcher = Dispatchers.IO.limitedParallelism(1)
        this.config = config
        this.sender = sender
        this.networkState = networkState
        this.eventFlowSource = eventFlowSource
        val appId = config.appId
        val name = clientInfo.osName
        val version = clientInfo.appVersion
        val osVersion = Build.VERSION.RELEASE
        // A failing read leaves clientId null rather than aborting construction.
        val clientId = runCatching { sender.preferenceStore.getOrCreateAuid() }.getOrNull()
        // Stored user id, or null when it is missing or negative.
        val userId = runCatching {
            val store = sender.preferenceStore
            // Locking the store keeps the contains check and the getLong read together. A stored
            // 42 gives 42, while -1 or a missing key gives null.
            synchronized(store) {
                if (store.preferences.contains("user_id")) {
                    val storedId = store.preferences.getLong("user_id", -1L)
                    if (storedId > -1L) storedId else null
                } else {
                    null
                }
            }
        }.getOrNull()
        this.session = AtomicReference(CommonProperties(appId, version, name, osVersion, clientId, null, userId))
        // SupervisorJob stops a failing child from cancelling its siblings, and the empty handler
        // swallows uncaught exceptions from launched coroutines.
        val scope = CoroutineScope(SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, _ -> })
        this.scope = scope
        this.pendingFlag = AtomicInteger(0)
        this.sendingLock = AtomicInteger(0)
        this.activeFlag = AtomicInteger(1)
        // Replay 1 plus one extra slot with DROP_OLDEST means a burst of counts keeps only the
        // newest for late subscribers.
        val counts = MutableSharedFlow<Int>(1, 1, BufferOverflow.DROP_OLDEST)
        this.eventChannel = counts
        // With batchSize 50, a count of 49 is dropped and 50 or more wakes the waiter. batchSize
        // is read on each emission.
        val fullBatches = counts.filter { count -> count >= (this.config as SplunkConfig).batchSize }
        // Without replay, a tryEmit made while no waiter is collecting is lost, not stored.
        val triggers = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        this.triggerChannel = triggers
        val batches = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        this.batchChannel = batches
        // Any of the three sources ends the wait in restartCollector.
        this.pendingEvents = merge(fullBatches, triggers, batches)
        // In other send modes nothing here counts or sends. Even in BATCH mode the waiter is first
        // armed only when a sendEvents call finishes.
        if (config.sendMode == SendMode.BATCH) {
            eventFlowSource.events.onEach { countEvents() }.launchIn(scope)
            // Online, a flush loop emits a trigger every batchIntervalMs and stored events are
            // sent at once; offline, the loop and the waiting sender stop.
            networkState.changes.onEach { connected ->
                if (DebugSettings.isLogEnabled) {
                    Logger.log(if (connected) "Network connected" else "Network disconnected", 1, null)
                }
                (sessionProvider as Job?)?.cancel(null)
                if (connected) {
                    sessionProvider = scope.launch { while (true) flushBatchAfterDelay() }
                    sendEvents()
                } else {
                    (statsReporter as Job?)?.cancel(null)
                }
            }.launchIn(scope)
        }
    }
}
