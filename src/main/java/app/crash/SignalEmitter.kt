/*
 * Emits one ad event for a banner into ThumnailLayoutParams.events, chosen by caseIndex: a load
 * start for 0, and a click for any other value.
 */
package app.crash

import ad.data.AdClicked
import ad.data.AdLoadStart
import ad.data.AdMetaData
import ad.data.BannerAd
import meta.MetaTag

class SignalEmitter(private val source: BannerAd, private val caseIndex: Int) {
    suspend fun emitSignal() {
        when (caseIndex) {
            0 -> ThumnailLayoutParams.events.emit(AdLoadStart(source))
            else -> ThumnailLayoutParams.events.emit(AdClicked(source, AdMetaData(0, MetaTag.current())))
        }
    }
}
