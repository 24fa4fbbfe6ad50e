/*
 * Native ad model that is loadable only, compared and hashed by unitId and a random instanceId.
 */
package ad.model

import java.util.UUID

class NativeAd(val unitId: String) : LoadableAd, Ad {
    /**
     * New UUID each construction, so equal unitIds alone never make two NativeAd objects equal.
     */
    val instanceId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAd) return false

        return unitId == other.unitId &&
                instanceId == other.instanceId
    }

    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + instanceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Native(unitId=$unitId)"
    }
}
