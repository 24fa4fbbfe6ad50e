/*
 * Hands each value of a view model's flow to a screen's collector (a Function2 of value and
 * continuation, as home.StateConsumer is) while the owner's lifecycle lasts.
 */
package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object LiveDataObservers {
    @JvmStatic
    fun observe(flow: Flow<*>, owner: LifecycleOwner, collector: Function2<Any?, Any?, Any?>) {
        owner.lifecycleScope.launch {
            flow.collect { value ->
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> collector.invoke(value, continuation) }
            }
        }
    }
}
