/*
 * Holds per-ad figures such as network, request latency, revenue and its precision, format and
 * optional placement, creative, DSP, size, unit and country details. Every field takes part in
 * equals, hashCode and toString, so two instances are equal only when all thirteen values match.
 * Nullable fields count as equal when both are null and add 0 to the hash.
 */
package ad.model

class EstAdMetaData(
    val networkName: String,
    val requestLatencyMillis: Long,
    val revenue: Double,
    val revenuePrecision: String,
    val format: String,
    val placement: String?,
    val networkPlacement: String?,
    val creativeId: String?,
    val dspName: String?,
    val dspId: String?,
    val size: AdSize?,
    val adUnitId: String?,
    val countryCode: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EstAdMetaData) return false

        // revenue uses compareTo rather than ==, so NaN matches NaN and 0.0 differs from -0.0, in
        // line with Double.hashCode below.
        return networkName == other.networkName &&
                requestLatencyMillis == other.requestLatencyMillis &&
                revenue.compareTo(other.revenue) == 0 &&
                revenuePrecision == other.revenuePrecision &&
                format == other.format &&
                placement == other.placement &&
                networkPlacement == other.networkPlacement &&
                creativeId == other.creativeId &&
                dspName == other.dspName &&
                dspId == other.dspId &&
                size == other.size &&
                adUnitId == other.adUnitId &&
                countryCode == other.countryCode
    }

    override fun hashCode(): Int {
        var result = networkName.hashCode()
        result = 31 * result + requestLatencyMillis.hashCode()
        // Double.hashCode derives from the value's bits, agreeing with the compareTo test above.
        result = 31 * result + revenue.hashCode()
        result = 31 * result + revenuePrecision.hashCode()
        result = 31 * result + format.hashCode()
        // Each nullable field adds 0 when null, so null placement and null networkPlacement
        // contribute nothing beyond the 31 multiplier.
        result = 31 * result + (placement?.hashCode() ?: 0)
        result = 31 * result + (networkPlacement?.hashCode() ?: 0)
        result = 31 * result + (creativeId?.hashCode() ?: 0)
        result = 31 * result + (dspName?.hashCode() ?: 0)
        result = 31 * result + (dspId?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EstAdMetaData(" +
                "networkName=$networkName, " +
                "requestLatencyMillis=$requestLatencyMillis, " +
                "revenue=$revenue, " +
                "revenuePrecision=$revenuePrecision, " +
                "format=$format, " +
                "placement=$placement, " +
                "networkPlacement=$networkPlacement, " +
                "creativeId=$creativeId, " +
                "dspName=$dspName, " +
                "dspId=$dspId, " +
                "size=$size, " +
                "adUnitId=$adUnitId, " +
                "countryCode=$countryCode)"
    }
}
