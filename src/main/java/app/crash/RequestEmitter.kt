/*
 * Emits an AdLoadFailed event for the banner into the shared events flow, with kind and name
 * carried in an AdLoadException.
 */
package app.crash

import ad.data.AdLoadException
import ad.data.AdLoadFailed
import ad.data.AdUnit

class RequestEmitter(
    private val source: AdUnit,
    private val timestamp: Long,
    private val kind: Int,
    private val name: String,
) {
    suspend fun emitFailure() {
        CoupangBannerAdManager.events.emit(AdLoadFailed(source, AdLoadException(kind, name)))
    }
}
