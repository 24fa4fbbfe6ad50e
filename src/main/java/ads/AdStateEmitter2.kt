package ads

import ad.model.AdClickedEvent
import ad.model.AdDisplayedEvent
import ad.model.AdHiddenEvent
import ad.model.AdLoadedEvent
import ad.model.AdRevenuePaidEvent
import ad.model.InterstitialAd
import ads.toMetaData as toAdInfo
import com.applovin.mediation.MaxAd
import kotlinx.coroutines.CoroutineScope

/**
 * Same index mapping for interstitial events on InterstitialAdCache.updates; any i outside 0..3
 * becomes revenue paid, and maxAd may be null.
 */
private suspend fun AdStateEmitter2(i: Int, source: InterstitialAd, maxAd: MaxAd?) {
    InterstitialAdCache.updates.emit(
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
 * The suspend block that app.dispatch.ForwardingCallback launches on InterstitialAdCache.scope for one MAX
 * callback: emits the event that kind selects for ad (the revenue listener passes the revenue kind).
 */
class InterstitialAdTask(
    private val ad: InterstitialAd,
    private val maxAd: MaxAd?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AdStateEmitter2(kind, ad, maxAd)
}
