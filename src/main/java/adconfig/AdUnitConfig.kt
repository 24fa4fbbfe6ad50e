/*
 * The app's AdMob ad units, made once per process from their string resources: the intro
 * interstitial that MainActivity shows when it opens, the periodic interstitial, and the home
 * screen's two banners. Callers
 * compare ads with these instances (a unit's equality includes its per-instance id).
 */
package adconfig

import ad.data.BannerAd
import ad.data.CoupangBannerAd
import ad.data.InterstitialAd2
import android.content.Context
import com.dorvira.tortedor.R

class AdUnitConfig private constructor(context: Context) {
    val introUnit = InterstitialAd2(context.getString(R.string.admob_interstitial_intro_unit_id))
    val interstitialUnit = InterstitialAd2(context.getString(R.string.admob_interstitial_unit_id))
    val bannerUnit = BannerAd(context.getString(R.string.admob_banner_unit_id))
    val signedInBanner = CoupangBannerAd(context.resources.getInteger(R.integer.coupang_banner_id),
        context.getString(R.string.coupang_tracking_code), null)

    companion object INSTANCE {
        @Volatile
        private var config: AdUnitConfig? = null

        fun get(context: Context): AdUnitConfig =
            config ?: synchronized(this) {
                config ?: AdUnitConfig(context.applicationContext).also { config = it }
            }
    }
}
