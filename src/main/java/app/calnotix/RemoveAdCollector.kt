/*
 * Collects the dialog's view model flows into RewardUiCollector: cases 0 and 2 collect state and
 * eventFlow directly, while 1 and 3 run those same collections while the fragment is started.
 */
package app.calnotix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RemoveAdCollector(
    private val fragment: RemoveAdDialog,
    private val caseIndex: Int,
) {
    suspend fun collect() {
        when (caseIndex) {
            0 -> fragment.viewModel.state.collect(RewardUiCollector(fragment, 0))
            1 -> fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RemoveAdCollector(fragment, 0).collect()
            }
            2 -> fragment.viewModel.eventFlow.collect(RewardUiCollector(fragment, 1))
            else -> fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                RemoveAdCollector(fragment, 2).collect()
            }
        }
    }
}
