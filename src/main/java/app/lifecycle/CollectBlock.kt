package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The block that LifecycleLaunchKt.launchCollect starts in the owner's lifecycle scope: while the
 * owner is at least started, each value of flow goes to action, a suspending function of the value
 * (its second argument is the continuation). completion is null when the block is launched.
 */
class CollectBlock(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val action: Function2<Any?, Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value ->
                @Suppress("UNCHECKED_CAST")
                (action as suspend (Any?) -> Any?).invoke(value)
            }
        }
    }
}
