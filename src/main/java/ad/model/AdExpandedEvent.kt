/*
 * Expand event carrying an Ad and its EstAdMetaData, with equality and hashing over both.
 */
package ad.model

class AdExpandedEvent(
    @JvmField val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdExpandedEvent) return false

        return ad == other.ad &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label drops the Event suffix, giving AdExpanded(ad=..., metaData=...).
        return "AdExpanded(ad=$ad, metaData=$metaData)"
    }
}
