package com.dorvira.splunk.internal.core

import flowops.EventFlowCollector
import kotlinx.coroutines.delay
import app.login.LoginRequestSuspendLambda

/** Mode 0 waits one batch interval and then signals a flush; any other mode collects pending events. */
internal class BatchFlushJob(
    private val owner: EventPipeline,
    private val mode: Int,
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                // The wait runs before the signal, so a flush comes at least one interval after
                // the job starts.
                delay(owner.config.batchIntervalMs)
                // tryEmit never suspends, and its result is ignored.
                owner.flushSignal.tryEmit(Unit)
            }
            else -> rg.t_2(
                rg.t_2(LoginRequestSuspendLambda(owner, null, 10), rg.o_2.g(owner.pendingEvents, -1)),
                JsonMapper(3, null, 0),
            ).collect(EventFlowCollector(owner, 3))
        }
    }
}
