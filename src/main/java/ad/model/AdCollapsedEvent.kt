/*
 * Collapse event for an Ad plus its EstAdMetaData, with value equality over both fields.
 */
package ad.model

class AdCollapsedEvent(
    @JvmField val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdCollapsedEvent) return false

        return ad == other.ad &&
                metaData == other.metaData
    }

    /**
     * Combines the two hashes as 31 * hash(ad) + hash(metaData), matching the fields equals checks
     * so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdCollapsed(ad=$ad, metaData=$metaData)"
    }
}
