/*
 * Coroutine bodies that the ad caches launch. Kind 13 keeps a cached full-screen ad until its
 * expiry: then the ad leaves the cache and AdExpired is dispatched (the job is cancelled when the
 * ad is shown or replaced first). Kind 14 emits an ad event into the native cache's event flow.
 */
package app.ads3

import ad.data.AdEvent
import ad.data.AdExpired
import ad.data.AdUnit
import ads.cache.AdCache
import ads.cache.CachedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class ConsentTask(
    private val owner: Any,
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val cache = owner as AdCache
                val unit = target as AdUnit
                delay(cache.expiryMillis)
                val cached = cache.loadedAds[unit] as CachedAd? ?: return
                if (cache.loadedAds.remove(unit, cached)) {
                    cache.dispatch(AdExpired(unit, AdCache.buildAdResult(cache, unit, cached, cached.loaded.responseInfo)))
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                ((owner as androidx.media.b_2).channel as MutableSharedFlow<AdEvent>).emit(target as AdEvent)
            }
        }
    }
}
