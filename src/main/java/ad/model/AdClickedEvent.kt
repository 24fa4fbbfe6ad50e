package ad.model

class AdClickedEvent(
    override val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    /**
     * Needs the same ad and equal metaData; the ad classes compare per instance, not by unit id.
     */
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
