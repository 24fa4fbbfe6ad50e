/*
 * A single FlowCollector whose behaviour depends on a flag chosen by the constructor. Its three
 * Any fields hold differently typed values that emit casts back. Flag 0 handles ad events on the
 * main thread. Flag 1 drops values until its predicate first returns false. Flag 2 forwards values
 * inside a given context.
 */
package app.ads2

import ad.data.AdEvent
import viewer.ViewerCleaner as AdListenerScope
import ad.result.AdListener
import androidx.lifecycle.LifecycleOwner as a0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class FlowEmitter private constructor(
    private val flag: Int,
    private val listener: Any,
    private val adListenerScope: Any,
    private val cleaner: Any,
) : FlowCollector<Any?> {
    constructor(adListener: AdListener, adListenerScope: AdListenerScope, cleaner: a0_2,) : this(0, adListener, adListenerScope, cleaner)
    constructor(matched: Ref.BooleanRef, flowCollector: FlowCollector<Any?>, x: suspend (Any?) -> Boolean) : this(1, matched, flowCollector, x)
    /**
     * The context is stored in listener and the downstream collector in cleaner, which is where
     * the flag 2 branch reads them.
     */
    constructor(flowCollector: FlowCollector<Any?>, context: CoroutineContext) : this(2, context, context, flowCollector)
    override suspend fun emit(value: Any?) {
        when (flag) {
            1 -> {
                val matched = listener as Ref.BooleanRef
                val flowCollector = adListenerScope as FlowCollector<Any?>
                @Suppress("UNCHECKED_CAST") val x = cleaner as suspend (Any?) -> Boolean
                // Once matched is true, later values pass straight through and the predicate is
                // not called again. For example, with values a, b, c and predicate results true
                // then false: a is dropped, b is emitted, and c is emitted without calling the
                // predicate.
                if (matched.element) {
                    flowCollector.emit(value)
                } else {
                    val dropAds = x(value)
                    if (!dropAds) {
                        matched.element = true
                        flowCollector.emit(value)
                    }
                }
            }
            0 -> {
                // emit suspends until AdEventHandler has run on Dispatchers.Main.
                withContext(Dispatchers.Main, AdEventHandler(value as AdEvent, listener as AdListener, adListenerScope as AdListenerScope, cleaner as a0_2, null)
                    as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
            }
            else -> {
                // Emits downstream within the collector's own context
                withContext(listener as CoroutineContext) {
                    (cleaner as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
