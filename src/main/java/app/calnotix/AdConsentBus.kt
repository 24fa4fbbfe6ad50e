/*
 * Requests for the ad consent form, raised when a rewarded ad ends or fails: emitConsentRequestOnce
 * publishes one request to whoever listens (one buffered, so the emitter never waits).
 */
package app.calnotix

import kotlinx.coroutines.flow.MutableSharedFlow

object AdConsentBus {
    @JvmField
    val requests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    @JvmStatic
    fun emitConsentRequestOnce(value: Boolean) {
        requests.tryEmit(value)
    }
}
