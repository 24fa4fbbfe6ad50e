/*
 * Emits load-start and click events for a banner onto AdEventBus. Only the click event carries
 * metadata, built like the loaded event's but with 0 where that one puts the time.
 */
package app.banner

import ad.model.AdClickedEvent
import ad.model.AdLoadStartEvent
import ad.model.CoupangBanner
import ad.model.EstAdMetaData
import com.applovin.sdk.AppLovinSdk
import com.dorvira.tortedor.TorteDorAndroid

object BannerLoadCoroutine {

    suspend fun loadStart(ad: CoupangBanner) {
        AdEventBus.events.emit(AdLoadStartEvent(ad))
    }

    suspend fun clicked(ad: CoupangBanner) {
        // Null when the instance or configuration is missing.
        val countryCode = TorteDorAndroid.instance?.let { AppLovinSdk.getInstance(it) }?.configuration?.countryCode
        val metaData = EstAdMetaData(
            "Coupang",
            0L,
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
        AdEventBus.events.emit(AdClickedEvent(ad, metaData))
    }
}
