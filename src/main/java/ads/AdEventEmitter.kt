package ads

import ad.model.AdClickedEvent
import ad.model.AdCollapsedEvent
import ad.model.AdDisplayedEvent
import ad.model.AdExpandedEvent
import ad.model.AdLoadedEvent
import ad.model.AdRevenuePaidEvent
import ad.model.BannerAd
import com.applovin.mediation.MaxAd
import kotlinx.coroutines.CoroutineScope

/**
 * Emits the event selected by [index] for [source] and [maxAd] to [BannerAdCache]'s update flow.
 */
internal class AdEventEmitter(
    private val index: Int,
    private val source: BannerAd,
    private val maxAd: MaxAd
) : suspend (CoroutineScope) -> Unit {
    /** The form that AdViewListener launches: (ad, maxAd, completion, index). */
    constructor(source: BannerAd, maxAd: MaxAd, completion: kotlin.coroutines.Continuation<*>?, index: Int) : this(index, source, maxAd)

    override suspend fun invoke(scope: CoroutineScope) = emit()

    suspend fun emit() {
        // Same order as the MREC emitter: 0 clicked, 1 collapsed, 2 displayed, 3 expanded, 4
        // loaded; any other value, negative included, emits revenue paid instead of failing.
        when (index) {
            0 -> BannerAdCache.updates.emit(AdClickedEvent(source, maxAd.toMetaData()))
            1 -> BannerAdCache.updates.emit(AdCollapsedEvent(source, maxAd.toMetaData()))
            2 -> BannerAdCache.updates.emit(AdDisplayedEvent(source, maxAd.toMetaData()))
            3 -> BannerAdCache.updates.emit(AdExpandedEvent(source, maxAd.toMetaData()))
            4 -> BannerAdCache.updates.emit(AdLoadedEvent(source, maxAd.toMetaData()))
            else -> BannerAdCache.updates.emit(AdRevenuePaidEvent(source, maxAd.toMetaData()))
        }
    }
}

/**
 * The suspend block that app.dispatch.ForwardingCallback launches on BannerAdCache.scope for one MAX
 * callback: emits the event that kind selects for ad (the revenue listener passes the revenue kind).
 */
class BannerAdTask(
    private val ad: BannerAd,
    private val maxAd: MaxAd,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AdEventEmitter(kind, ad, maxAd).emit()
}
