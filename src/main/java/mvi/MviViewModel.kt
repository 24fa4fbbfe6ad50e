/*
 * Base of the list screens' view models (model-view-intent): one state flow that the screen
 * renders, a channel of one-off effects (scroll, ad shown), and reduce, which turns an intent and
 * the state it was sent against into a new state. handle and dispatch are the screen's and the
 * model's own way in.
 */
package mvi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

abstract class MviViewModel<S, I, E>(initial: S) : ViewModel() {
    @JvmField
    val mutableState = MutableStateFlow(initial)
    @JvmField
    val stateHolder: StateFlow<S> = mutableState
    @JvmField
    val state: MutableStateFlow<S> = mutableState
    @JvmField
    val uiState: StateFlow<S> = mutableState

    private val effects = Channel<E>(Channel.UNLIMITED)
    @JvmField
    val events: Flow<E> = effects.receiveAsFlow()

    fun sendEffect(effect: E) {
        effects.trySend(effect)
    }

    fun emit(effect: E) = sendEffect(effect)

    fun dispatch(intent: I) = reduce(intent, mutableState.value)

    fun handle(intent: I, state: S) = reduce(intent, state)

    abstract fun reduce(core: I, it: S)
}
