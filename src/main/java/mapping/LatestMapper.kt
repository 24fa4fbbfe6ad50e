package mapping

import ui.StateWatcher

/** ResumableTask case 21's mapLatest step: the watcher maps each snapshot value. */
class LatestMapper(
    private val host: StateWatcher,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = host.map(value)
}
