package handlers

import kotlinx.coroutines.flow.FlowCollector
import ui.StateWatcher

/** ResumableTask case 21's collector: hands each mapped value back to the watcher. */
class StateCollector(private val host: StateWatcher, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        host.update(value)
    }
}
