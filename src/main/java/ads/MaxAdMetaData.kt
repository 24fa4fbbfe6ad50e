/*
 * Describes a MaxAd as the older build's (gen A) EstAdMetaData, which its emitters put into every ad
 * event (AdEventEmitter, AdStateEmitter, AdLoaderEmitter, AdEmitter). The current build's twin is
 * app.revenue.AdRevenueListener.toMetaData.
 */
package ads

import ad.model.AdSize
import ad.model.EstAdMetaData
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.dorvira.tortedor.TorteDorAndroid

internal fun MaxAd?.toMetaData(): EstAdMetaData {
    val ad = requireNotNull(this)
    val size = ad.size
    // The country code comes from the shared AppLovin SDK configuration; null without a context.
    val context = TorteDorAndroid.instance
    val countryCode = if (context != null) AppLovinSdk.getInstance(context).configuration?.countryCode else null
    return EstAdMetaData(
        ad.networkName, ad.requestLatencyMillis, ad.revenue, ad.revenuePrecision, ad.format.label,
        ad.placement, ad.networkPlacement, ad.creativeId, ad.dspName, ad.dspId,
        size?.let { AdSize(it.width, it.height) }, ad.adUnitId, countryCode
    )
}
