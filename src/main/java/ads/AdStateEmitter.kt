package ads

import ad.model.AdClickedEvent
import ad.model.AdCollapsedEvent
import ad.model.AdDisplayedEvent
import ad.model.AdExpandedEvent
import ad.model.AdLoadedEvent
import ad.model.AdRevenuePaidEvent
import ad.model.MrecAd
import com.applovin.mediation.MaxAd
import kotlinx.coroutines.CoroutineScope

/**
 * Emits the event selected by [index] for [source] and [maxAd] to [MrecAdCache]'s update flow.
 */
internal class AdStateEmitter(
    private val index: Int,
    private val source: MrecAd,
    private val maxAd: MaxAd
) : suspend (CoroutineScope) -> Unit {
    /** The form that AdViewListener launches: (ad, maxAd, completion, index). */
    constructor(source: MrecAd, maxAd: MaxAd, completion: kotlin.coroutines.Continuation<*>?, index: Int) : this(index, source, maxAd)

    override suspend fun invoke(scope: CoroutineScope) = emit()

    suspend fun emit() {
        // Index order is 0 clicked, 1 collapsed, 2 displayed, 3 expanded, 4 loaded; any other
        // value, negative included, becomes revenue paid, so an unknown index never throws.
        when (index) {
            0 -> MrecAdCache.updates.emit(AdClickedEvent(source, maxAd.toMetaData()))
            1 -> MrecAdCache.updates.emit(AdCollapsedEvent(source, maxAd.toMetaData()))
            2 -> MrecAdCache.updates.emit(AdDisplayedEvent(source, maxAd.toMetaData()))
            3 -> MrecAdCache.updates.emit(AdExpandedEvent(source, maxAd.toMetaData()))
            4 -> MrecAdCache.updates.emit(AdLoadedEvent(source, maxAd.toMetaData()))
            else -> MrecAdCache.updates.emit(AdRevenuePaidEvent(source, maxAd.toMetaData()))
        }
    }
}

/**
 * The suspend block that app.dispatch.ForwardingCallback launches on MrecAdCache.scope for one MAX
 * callback: emits the event that kind selects for ad (the revenue listener passes the revenue kind).
 */
class MrecAdTask(
    private val ad: MrecAd,
    private val maxAd: MaxAd,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AdStateEmitter(kind, ad, maxAd).emit()
}
