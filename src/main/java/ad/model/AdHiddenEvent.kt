/*
 * Hide event for an Ad and its EstAdMetaData; equals, hashCode and toString all cover both fields.
 */
package ad.model

class AdHiddenEvent(
    @JvmField val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdHiddenEvent) return false

        return ad == other.ad &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        // metaData is non-null here, so no null guard is needed, unlike EstAdMetaData's optional
        // fields.
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdHidden(ad=$ad, metaData=$metaData)"
    }
}
