package loading

import ad.model.AdLoadStartEvent
import ad.model.BannerAd
import ad.model.InterstitialAd
import ad.model.MrecAd
import ad.model.NativeAd
import ad.model.RewardAd
import ads.BannerAdCache
import ads.InterstitialAdCache
import ads.MrecAdCache
import ads.NativeAdCache
import ads.RewardedAdCache
import kotlinx.coroutines.CoroutineScope

/**
 * The block that ad.model.AdManager.load launches on a MAX cache's scope just before the SDK load:
 * it tells that cache's event flow that a load starts. kind: 2 MREC, 3 native, 4 banner, 5 reward,
 * 6 interstitial.
 */
class LoadTask(
    private val ad: Any,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> MrecAdCache.updates.emit(AdLoadStartEvent(ad as MrecAd))
            3 -> NativeAdCache.updates.emit(AdLoadStartEvent(ad as NativeAd))
            4 -> BannerAdCache.updates.emit(AdLoadStartEvent(ad as BannerAd))
            5 -> RewardedAdCache.updates.emit(AdLoadStartEvent(ad as RewardAd))
            else -> InterstitialAdCache.updates.emit(AdLoadStartEvent(ad as InterstitialAd))
        }
    }
}
