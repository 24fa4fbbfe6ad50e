/*
 * Describes a carousel banner by campaign, tracking code and sub id, with fixed template, width
 * and tsource; identity rests on a derived trackingKey plus a random instanceId.
 */
package ad.model

import java.util.UUID

class CoupangBanner(
    @JvmField
    val campaignId: Int,
    @JvmField
    val trackingCode: String,
    @JvmField
    val subId: String
) : LoadableAd, ViewableAd {
    @JvmField
    val template: String = "carousel"
    @JvmField
    val width: String = "100%"
    @JvmField
    val tsource: String = ""
    /**
     * Built from campaignId, e.g. 42 gives coupang_42.
     */
    val trackingKey: String = "coupang_$campaignId"
    val instanceId: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoupangBanner) return false

        // campaignId enters only through trackingKey; trackingCode and subId are not compared, and
        // the random instanceId keeps separate objects unequal.
        return trackingKey == other.trackingKey &&
                instanceId == other.instanceId
    }

    override fun hashCode(): Int {
        var result = trackingKey.hashCode()
        result = 31 * result + instanceId.hashCode()
        return result
    }

    override fun toString(): String {
        // height and bordered are printed as fixed text, not read from fields.
        return "CoupangBanner(" +
                "id=$campaignId, " +
                "trackingCode=$trackingCode, " +
                "template=$template, " +
                "width=$width, " +
                "height=50, " +
                "bordered=false, " +
                "subId=$subId, " +
                "tsource=$tsource)"
    }
}
