/*
 * Expiry event for an Ad with its EstAdMetaData, compared and hashed by those two fields.
 */
package ad.model

class AdExpiredEvent(
    @JvmField val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final by Kotlin default, so this type test keeps equals symmetric.
        if (other !is AdExpiredEvent) return false

        return ad == other.ad &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdExpired(ad=$ad, metaData=$metaData)"
    }
}
