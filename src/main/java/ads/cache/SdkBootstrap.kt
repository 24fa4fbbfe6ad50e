/*
 * Holds the configuration that AdManager.initialize stores and starts the Mobile Ads SDK with it,
 * its test device ids set first; the SDK's completion completes AdsInitializer.initialized.
 */
package ads.cache

import app.admob.AdsInitializer
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object SdkBootstrap {
    @JvmField
    @Volatile
    var config: SdkConfig? = null

    @JvmStatic
    fun start() {
        val current = config ?: return
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(current.testDeviceIds).build())
        MobileAds.initialize(current.context) { AdsInitializer.initialized.complete() }
    }
}
