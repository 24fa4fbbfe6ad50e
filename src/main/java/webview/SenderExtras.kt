/*
 * The Splunk sender's event bus: emits each time the app goes to the foreground or the
 * background, so that the sender recounts the stored events then.
 */
package webview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SenderExtras : DefaultLifecycleObserver {
    private val bus = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> get() = bus

    /** Must run on the main thread, as Splunk.initialize does from Application.onCreate. */
    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        bus.tryEmit(Unit)
    }

    override fun onStop(owner: LifecycleOwner) {
        bus.tryEmit(Unit)
    }
}
