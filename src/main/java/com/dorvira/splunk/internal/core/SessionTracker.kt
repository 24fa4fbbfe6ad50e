/*
 * The analytics SDK's app-lifecycle state, which app.login.AuthFlowContinuation kind 4 (the observer
 * body) drives: foregroundFlag tells whether the app is in front. Coming to the front sends what is
 * queued (onForeground starts flushJob on the sender's scope); going to the back cancels that job and
 * signals backgroundSignal, whose collector sends the queue once more while the process still runs.
 */
package com.dorvira.splunk.internal.core

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class SessionTracker(@JvmField val sender: EventSender) {
    @JvmField
    val foregroundFlag = AtomicBoolean(false)

    @JvmField
    var flushJob: Job? = null

    /** Conflated: several background moves before the collector runs still send once. */
    @JvmField
    val backgroundSignal = Channel<Unit>(Channel.CONFLATED)

    private val scope: CoroutineScope
        get() = sender.scope as CoroutineScope

    init {
        scope.launch {
            for (signal in backgroundSignal) {
                sender.sendEvents()
            }
        }
    }

    fun onForeground() {
        flushJob?.cancel()
        flushJob = scope.launch { sender.sendEvents() }
    }
}
