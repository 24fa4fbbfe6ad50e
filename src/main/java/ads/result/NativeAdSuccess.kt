/*
 * Success result carrying a loaded native ad and its adapter name.
 */
package ads.result

import ad.data.NativeAd

data class NativeAdSuccess(
        val nativeAd: NativeAd,
        val adapter: String,
) : Result() {

        override fun toString(): String = "Success(nativeAd=$nativeAd, adapter=$adapter)"
}
