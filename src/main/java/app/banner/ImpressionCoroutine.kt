/*
 * Wraps a banner load failure's code and message in an AdLoadException and emits it on AdEventBus
 * as a failed event.
 */
package app.banner

import ad.data.AdLoadException
import ad.model.AdLoadFailedEvent
import ad.model.CoupangBanner

object ImpressionCoroutine {

    suspend fun emitFailed(
        ad: CoupangBanner,
        now: Long,
        errorCode: Int,
        errorMessage: String
    ) {
        val error = AdLoadException(errorCode, errorMessage)
        AdEventBus.events.emit(AdLoadFailedEvent(ad, error))
    }
}
