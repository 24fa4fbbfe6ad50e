/*
 * The block that StartupCoroutine case 24 starts (async) before it asks AdManager to load a native
 * ad: it waits on AdManager.eventChannel for that ad's load result and returns true for AdLoaded and
 * false for AdLoadFailed. kind 1 is the only kind its caller passes.
 */
package ad.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class NativeAdTask(private val ad: NativeAd, private val kind: Int) : suspend (CoroutineScope) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val result = (AdManager.eventChannel as Flow<AdEvent>).first {
            (it is AdLoaded || it is AdLoadFailed) && it.ad == ad
        }
        return result is AdLoaded
    }
}
