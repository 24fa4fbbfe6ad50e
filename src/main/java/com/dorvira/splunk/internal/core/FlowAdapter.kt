@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dorvira.splunk.internal.core

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.internal.AbortFlowException

/** Collects [upstream] through the collector selected by [kind]. */
internal class FlowAdapter(
    private val upstream: Flow<Any?>,
    private val transform: Any?,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        // Only counts at or above batchSize reach the collector.
        0 -> (upstream as SharedFlow<Any?>).collect(FlowFilterCollector(0, collector, transform as EventSender))
        1 -> {
            // Values pass while the predicate holds (takeWhile); the first refused value aborts.
            val predicate = transform as suspend (Any?) -> Boolean
            val inner = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    if (predicate(value)) collector.emit(value) else throw AbortFlowException(this)
                }
            }
            try { upstream.collect(inner) } catch (e: AbortFlowException) {
                // An abort raised by another collector belongs to an outer flow and must
                // propagate. Only this one ends collection normally.
                if (e.owner !== inner) throw e
                // A cancelled coroutine still throws here instead of ending quietly.
                coroutineContext.ensureActive()
            }
        }
        // Runs the action on each value, then passes the value on (onEach).
        else -> upstream.onEach(transform as suspend (Any?) -> Unit).collect(collector)
    }
}
