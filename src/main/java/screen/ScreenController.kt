package screen

import kotlinx.coroutines.flow.FlowCollector

/** A screen that ResumableTask's last case tells once the remote config is ready. */
interface ScreenController {
    fun onConfigReady()
}

/** The collector of that case: each value that reaches it (only true passes the filter) tells the screen. */
class ConfigCallback(private val controller: ScreenController, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        controller.onConfigReady()
    }
}
