package app.banner

import ad.model.AdHolder
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The older build's Coupang banner event stream: the banner coroutines emit into it, and
 * ad.model.AdManager merges it (as CoupangBannerManager.updates) with the MAX caches' flows.
 */
object AdEventBus {
    @JvmField
    val events = MutableSharedFlow<AdHolder>()
}
