/*
 * The periodic loader's coroutine: follows the ad events and records when the loader's
 * interstitial last loaded (AdManager.lastShownTime), which AdEligibilityCheck compares with the
 * one-hour cooldown.
 */
package app.ads2

import ad.data.AdEvent
import ad.data.AdLoaded
import kotlinx.coroutines.CoroutineScope

class LoadTimeCollector(private val manager: AdManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val unit = manager.preferenceStore.interstitialUnit
        ad.data.AdManager.eventChannel.collect { event ->
            if (event is AdLoaded && (event as AdEvent).ad == unit) {
                manager.lastShownTime = System.currentTimeMillis()
            }
        }
    }
}
