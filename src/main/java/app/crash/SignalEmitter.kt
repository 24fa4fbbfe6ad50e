/*
 * Emits one ad event for a banner into CoupangBannerAdManager.events, chosen by caseIndex: a load
 * start for 0, and a click for any other value.
 */
package app.crash

import ad.data.AdClicked
import ad.data.AdLoadStart
import ad.data.EstAdMetaData
import ad.data.AdUnit
import region.CountryInfo

class SignalEmitter(private val source: AdUnit, private val caseIndex: Int) {
    suspend fun emitSignal() {
        when (caseIndex) {
            0 -> CoupangBannerAdManager.events.emit(AdLoadStart(source))
            else -> CoupangBannerAdManager.events.emit(AdClicked(source, EstAdMetaData(0, CountryInfo.getCountryCode())))
        }
    }
}
