/*
 * Records a failed display of an Ad, holding the AdException and the EstAdMetaData; all three
 * fields decide equality, hashing and the printed form.
 */
package ad.model

import ad.data.AdException

class AdDisplayFailedEvent(
    @JvmField val ad: Ad,
    val error: AdException,
    val metaData: EstAdMetaData
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdDisplayFailedEvent) return false

        // error is compared with ==, so whether two failures match depends on AdException's own
        // equals.
        return ad == other.ad &&
                error == other.error &&
                metaData == other.metaData
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdDisplayFailed(ad=$ad, error=$error, metaData=$metaData)"
    }
}
