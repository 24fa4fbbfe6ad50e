/*
 * Pairs one native ad loader with its mutable list of native ad states, empty by default.
 */
package ads

import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class NativeAdEntry @JvmOverloads constructor(
    @JvmField val loader: MaxNativeAdLoader,
    @JvmField val nativeAdStateList: ArrayList<NativeAdState> = ArrayList()
)
