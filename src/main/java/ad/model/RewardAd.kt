/*
 * Rewarded ad model, loadable and showable, whose equality needs both unitId and the random
 * per-object instanceId.
 */
package ad.model

import java.util.UUID

class RewardAd(val unitId: String) : LoadableAd, ShowableAd, Ad {
    val instanceId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardAd) return false

        return unitId == other.unitId &&
                instanceId == other.instanceId
    }

    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + instanceId.hashCode()
        return result
    }

    /**
     * Shows only unitId, so separate RewardAd objects for one unit look alike when printed though
     * unequal.
     */
    override fun toString(): String {
        return "Reward(unitId=$unitId)"
    }
}
