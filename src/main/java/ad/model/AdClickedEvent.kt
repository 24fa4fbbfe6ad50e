/*
 * Clicked-ad event pairing an Ad with its EstAdMetaData, compared and hashed by both fields.
 */
package ad.model

class AdClickedEvent(
    @JvmField val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdClickedEvent) return false

        return ad == other.ad &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdClicked(ad=$ad, metaData=$metaData)"
    }
}
