package ads

import ad.model.AdClickedEvent
import ad.model.AdDisplayedEvent
import ad.model.AdHiddenEvent
import ad.model.AdLoadedEvent
import ad.model.AdRevenuePaidEvent
import ad.model.RewardAd
import adinfo.toAdInfo
import com.applovin.mediation.MaxAd

/**
 * i 0..3 selects clicked, displayed, hidden or loaded; every other value, negative or above 4,
 * emits a revenue-paid event.
 */
private suspend fun AdEmitter(i: Int, source: RewardAd, maxAd: MaxAd?) {
    EventHub.events.emit(
        when (i) {
            0 -> AdClickedEvent(source, maxAd.toAdInfo())
            1 -> AdDisplayedEvent(source, maxAd.toAdInfo())
            2 -> AdHiddenEvent(source, maxAd.toAdInfo())
            3 -> AdLoadedEvent(source, maxAd.toAdInfo())
            //case 4
            else -> AdRevenuePaidEvent(source, maxAd.toAdInfo())
        }
    )
}
