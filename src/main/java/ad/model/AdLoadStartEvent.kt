/*
 * Load-start event wrapping only an Ad, so two such events are equal exactly when their ads are.
 */
package ad.model

class AdLoadStartEvent(
    @JvmField val ad: Ad
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdLoadStartEvent) return false

        return ad == other.ad
    }

    override fun hashCode(): Int {
        // The hash is just the ad's hash.
        var result = ad.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdLoadStart(ad=$ad)"
    }
}
