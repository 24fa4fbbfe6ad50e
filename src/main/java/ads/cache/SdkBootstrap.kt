/*
 * Holds the configuration that AdManager.initialize stores and starts the Mobile Ads SDK with it;
 * the SDK's completion completes AdsInitializer.initialized.
 */
package ads.cache

import app.admob.AdsInitializer
import com.google.android.gms.ads.MobileAds

object SdkBootstrap {
    @JvmField
    @Volatile
    var config: SdkConfig? = null

    @JvmStatic
    fun start() {
        val current = config ?: return
        MobileAds.initialize(current.context) { AdsInitializer.initialized.complete() }
    }
}
