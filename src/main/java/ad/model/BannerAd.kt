/*
 * Banner ad model keyed by unitId plus a random per-instance UUID.
 */
package ad.model

import java.util.UUID

class BannerAd(val unitId: String) : LoadableAd, ViewableAd, Ad, RefreshableAd {
    /**
     * Fresh for every object, so two BannerAd built with the same unitId are still unequal and,
     * almost surely, hash apart.
     */
    val instanceId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerAd) return false

        return unitId == other.unitId &&
                instanceId == other.instanceId
    }

    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + instanceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Banner(unitId=$unitId)"
    }
}
