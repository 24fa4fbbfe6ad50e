/*
 * Runs one startup task for an ad reward view model, chosen by kind: kinds 0 and 1 suspend while
 * collecting a flow into a RewardViewModelCollector, and any other kind sends a dismiss event.
 */
package app.calnotix

import ad.data.AdManager
import kotlinx.coroutines.CoroutineScope

class StartupLoader(private val repository: AdRewardViewModel, private val kind: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                repository.networkReceiver.updates.collect(RewardViewModelCollector(repository, 0))
            }
            1 -> {
                // Only ad events whose unit matches the view model's ad controller reach the
                // collector.
                AdManager.eventChannel.collect(
                    FlowFilterCollector(0, RewardViewModelCollector(repository, 1), repository)
                )
            }
            else -> {
                CalnoTixFlows.sharedEvents
                product.calnotix(false)
                repository.events.send(DismissEvent())
            }
        }
    }
}
