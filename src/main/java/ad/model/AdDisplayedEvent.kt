/*
 * Display event for an Ad and its EstAdMetaData, equal to another only when both fields are equal.
 */
package ad.model

class AdDisplayedEvent(
    @JvmField val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        // Same reference returns true at once, skipping the field comparisons.
        if (this === other) return true
        if (other !is AdDisplayedEvent) return false

        return ad == other.ad &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdDisplayed(ad=$ad, metaData=$metaData)"
    }
}
