/*
 * Load-success event for an Ad with its EstAdMetaData, compared, hashed and printed by both
 * fields.
 */
package ad.model

class AdLoadedEvent(
    @JvmField val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including other AdHolder events with the same ad and metadata, is
        // unequal.
        if (other !is AdLoadedEvent) return false

        return ad == other.ad &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdLoaded(ad=$ad, metaData=$metaData)"
    }
}
