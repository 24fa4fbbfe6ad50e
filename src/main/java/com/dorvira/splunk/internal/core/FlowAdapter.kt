package com.dorvira.splunk.internal.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile

/** Collects [upstream] through the collector selected by [kind]. */
internal class FlowAdapter(
    private val upstream: Flow<Any?>,
    private val transform: Any?,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        // Only counts at or above batchSize reach the collector.
        0 -> (upstream as SharedFlow<Any?>).collect(FlowFilterCollector(0, collector, transform as EventSender))
        // Values pass while the predicate holds; the first false ends collection normally.
        1 -> upstream.takeWhile { (transform as suspend (Any?) -> Boolean)(it) }.collect(collector)
        // Each value goes to the action first, then on to the collector.
        else -> upstream.onEach { (transform as suspend (Any?) -> Unit)(it) }.collect(collector)
    }
}
