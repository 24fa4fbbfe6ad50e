/*
 * Mrec ad model that is loadable, viewable and refreshable, compared by unitId and a per-object
 * random instanceId.
 */
package ad.model

import java.util.UUID

class MrecAd(val unitId: String) : LoadableAd, ViewableAd, Ad, RefreshableAd {
    val instanceId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MrecAd) return false

        return unitId == other.unitId &&
                instanceId == other.instanceId
    }

    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + instanceId.hashCode()
        return result
    }

    override fun toString(): String {
        // instanceId is left out, so distinct, unequal instances with one unitId print the same.
        return "Mrec(unitId=$unitId)"
    }
}
