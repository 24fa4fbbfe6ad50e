/*
 * Emits a load-completed event for a banner onto AdEventBus, with metadata carrying the given time
 * and the AppLovin country code.
 */
package app.banner

import ad.model.AdLoadedEvent
import ad.model.CoupangBanner
import ad.model.EstAdMetaData
import com.applovin.sdk.AppLovinSdk
import com.dorvira.tortedor.TorteDorAndroid

object BannerEmitCoroutine {

    suspend fun emitLoaded(ad: CoupangBanner, now: Long) {
        // Resolves to null if the instance or its configuration is missing, and the event is still
        // emitted.
        val countryCode = TorteDorAndroid.instance?.let { AppLovinSdk.getInstance(it) }?.configuration?.countryCode
        val metaData = EstAdMetaData(
            "Coupang",
            now,
            0.0,
            "",
            "coupang_banner",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            countryCode
        )
        AdEventBus.events.emit(AdLoadedEvent(ad, metaData))
    }
}
