/*
 * Load-failure event holding the Ad and the AdException, with no EstAdMetaData, so equality and
 * hashing rest on those two fields alone.
 */
package ad.model

import ad.data.AdException

class AdLoadFailedEvent(
    @JvmField val ad: Ad,
    val error: AdException
) : AdHolder {
    override fun getAd(): Ad = ad

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdLoadFailedEvent) return false

        return ad == other.ad &&
                error == other.error
    }

    override fun hashCode(): Int {
        var result = ad.hashCode()
        // Hash is 31 * hash(ad) + hash(error).
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdLoadFailed(ad=$ad, error=$error)"
    }
}
