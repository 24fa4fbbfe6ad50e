package ads

import ad.model.AdClickedEvent
import ad.model.AdDisplayedEvent
import ad.model.AdHiddenEvent
import ad.model.AdLoadedEvent
import ad.model.AdRevenuePaidEvent
import ad.model.RewardAd
import ads.toMetaData as toAdInfo
import com.applovin.mediation.MaxAd
import kotlinx.coroutines.CoroutineScope

/**
 * i 0..3 selects clicked, displayed, hidden or loaded; every other value, negative or above 4,
 * emits a revenue-paid event.
 */
private suspend fun AdEmitter(i: Int, source: RewardAd, maxAd: MaxAd?) {
    RewardedAdCache.updates.emit(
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

/**
 * The suspend block that app.dispatch.ForwardingCallback launches on the reward ads' scope for one MAX
 * callback: emits the event that kind selects for ad (the revenue listener passes the revenue kind).
 */
class RewardAdTask(
    private val ad: RewardAd,
    private val maxAd: MaxAd?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AdEmitter(kind, ad, maxAd)
}
