package ads

import ad.model.AdClickedEvent
import ad.model.AdExpiredEvent
import ad.model.AdLoadedEvent
import ad.model.AdRevenuePaidEvent
import ad.model.NativeAd
import com.applovin.mediation.MaxAd
import kotlinx.coroutines.CoroutineScope

/**
 * Emits the event selected by [index] for [source] and [maxAd] to [NativeAdCache]'s update flow.
 */
internal class AdLoaderEmitter(
    private val index: Int,
    private val source: NativeAd,
    private val maxAd: MaxAd
) : suspend (CoroutineScope) -> Unit {
    /** The form that NativeAdListener launches: (ad, maxAd, completion, index). */
    constructor(source: NativeAd, maxAd: MaxAd, completion: kotlin.coroutines.Continuation<*>?, index: Int) : this(index, source, maxAd)

    override suspend fun invoke(scope: CoroutineScope) = emit()

    suspend fun emit() {
        // Indexes differ from the banner and MREC emitters: 0 clicked, 1 expired, 2 loaded; every
        // other value, negative included, emits revenue paid.
        when (index) {
            0 -> NativeAdCache.updates.emit(AdClickedEvent(source, maxAd.toMetaData()))
            1 -> NativeAdCache.updates.emit(AdExpiredEvent(source, maxAd.toMetaData()))
            2 -> NativeAdCache.updates.emit(AdLoadedEvent(source, maxAd.toMetaData()))
            else -> NativeAdCache.updates.emit(AdRevenuePaidEvent(source, maxAd.toMetaData()))
        }
    }
}

/**
 * The suspend block that app.dispatch.ForwardingCallback launches on NativeAdCache.scope for one MAX
 * callback: emits the event that kind selects for ad (the revenue listener passes the revenue kind).
 */
class NativeAdTask(
    private val ad: NativeAd,
    private val maxAd: MaxAd,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AdLoaderEmitter(kind, ad, maxAd).emit()
}
