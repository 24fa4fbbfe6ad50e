/*
 * Revenue event for an Ad; the amount and precision live in the attached EstAdMetaData, whose
 * equals takes part in this event's equality.
 */
package ad.model

class AdRevenuePaidEvent(
    @JvmField val ad: Ad,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRevenuePaidEvent) return false

        return ad == other.ad &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the metadata in full, revenue included.
        return "AdRevenuePaid(ad=$ad, metaData=$metaData)"
    }
}
