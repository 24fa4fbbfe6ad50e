package ads

import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/**
 * Each entry gets a fresh list; copy() shares it rather than cloning it.
 */
data class NativeAdEntry(
    val loader: MaxNativeAdLoader,
    val nativeAdStateList: ArrayList<Any> = ArrayList()
)
