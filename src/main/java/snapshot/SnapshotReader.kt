package snapshot

import ui.StateWatcher

/** ResumableTask case 21's snapshotFlow block: reads the watcher's snapshot value. */
class SnapshotReader(private val host: StateWatcher, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = host.snapshot()
}
