/*
 * Hands each value of a view model's flow to a screen's collector (a Function2 of value and
 * continuation, as home.StateConsumer is) while the owner's lifecycle (or the given scope) lasts.
 */
package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object LiveDataObservers {
    @JvmStatic
    fun observe(flow: Flow<*>, owner: LifecycleOwner, collector: Function2<Any?, Any?, Any?>) {
        observe(flow, owner.lifecycleScope, collector)
    }

    /** The same in scope (a lifecycle scope that the caller picked). */
    @JvmStatic
    fun observe(flow: Flow<*>, scope: CoroutineScope, collector: Function2<Any?, Any?, Any?>) {
        scope.launch {
            flow.collect { value ->
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> collector.invoke(value, continuation) }
            }
        }
    }
}
