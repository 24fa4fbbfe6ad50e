/*
 * Emits an AdLoadFailed event for the banner into the shared events flow, with kind and name
 * carried in an AdLoadException.
 */
package app.crash

import ad.data.AdLoadException
import ad.data.AdLoadFailed
import ad.data.BannerAd

class RequestEmitter(
    private val source: BannerAd,
    private val timestamp: Long,
    private val kind: Int,
    private val name: String,
) {
    suspend fun emitFailure() {
        ThumnailLayoutParams.events.emit(AdLoadFailed(source, AdLoadException(kind, name)))
    }
}
