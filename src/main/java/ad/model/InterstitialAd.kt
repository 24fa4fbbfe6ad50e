/*
 * Interstitial ad model marked loadable and showable, identified by unitId and a per-object UUID.
 */
package ad.model

import java.util.UUID

class InterstitialAd(val unitId: String) : LoadableAd, ShowableAd, Ad {
    /**
     * Random per instance, so equals in practice holds only for the same object, even with a
     * matching unitId.
     */
    val instanceId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialAd) return false

        return unitId == other.unitId &&
                instanceId == other.instanceId
    }

    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + instanceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Interstitial(unitId=$unitId)"
    }
}
