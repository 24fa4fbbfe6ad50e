/*
 * Turns one rewarded-ad callback into an event object sent to the dispatcher held by
 * RewardedAdCache (events). The caller fixes the handler, the MaxAd and an event kind (caseIndex) at
 * construction, then calls emitEvent from a coroutine.
 */
package app.ads3

import com.applovin.mediation.MaxAd

import ad.data.AdClicked
import ad.data.AdDisplayed
import ad.data.AdHidden
import ad.data.AdLoaded
import ad.data.AdRevenuePaid
import ad.data.RewardedAd

import app.events.MultiTypeProvider

class AdLoadFlow(
    handler: RewardedAd,
    ad: MaxAd,
    caseIndex: Int
){
    val caseIndex = caseIndex
    val ad = ad
    val handler = handler
    val dispatcher get() = RewardedAdCache.events
    val metaData get() = MultiTypeProvider.fromMaxAd(ad)

    /**
     * Each call sends one event, with metadata rebuilt from ad; a negative index such as -1 also
     * emits AdRevenuePaid.
     */
    suspend fun emitEvent() {
        // Any index past 3 emits the revenue event.
        when(caseIndex) {
            0 -> dispatcher.emit(AdClicked(handler,metaData))
            1-> dispatcher.emit(AdDisplayed(handler,metaData))
            2-> dispatcher.emit(AdHidden(handler,metaData))
            3-> dispatcher.emit(AdLoaded(handler,metaData))
            else-> dispatcher.emit(AdRevenuePaid(handler,metaData))
        }
    }
}
