/*
 * Immutable record of one ad response: network, request latency, revenue and its precision,
 * format, placement ids, creative and DSP identity, size, ad unit, country, currency and an
 * optional network latency. Equality compares every field in declaration order, and the hash folds
 * the same fields in the same order with multiplier 31, so equal records hash alike. The short
 * constructor covers a fixed banner network that reports only latency and country.
 */
package ad.data;


import java.util.Objects;


public final class EstAdMetaData
{
    public final String networkName;

    public final long requestLatencyMillis;

    public final double revenue;

    public final String revenuePrecision;

    public final String format;

    public final String placement;

    public final String networkPlacement;

    public final String creativeId;

    public final String dspName;

    public final String dspId;

    /**
     * Compared through EstAdSize.equals, so two records holding separately built but equal sizes
     * still match.
     */
    public final EstAdSize size;

    public final String adUnitId;

    public final String countryCode;

    public final String currencyCode;

    /**
     * Boxed so it can be absent; equality treats null as matching only null, and the hash adds 0
     * for it.
     */
    public final Long networkLatencyMillis;

    /**
     * Feeds the full constructor a fixed network name and banner format, zero revenue, empty
     * revenue precision and currency code, and null for every placement, creative, DSP, size, ad
     * unit and network latency field; only latency and country come from the caller.
     */
    public EstAdMetaData(long latency, String countryCode)
    {
        this("Coupang", latency, 0.0, "", "coupang_banner", null, null, null, null, null, null, null, countryCode, "", null);
    }

    public EstAdMetaData(String name, long requestLatencyMillis, double revenue, String revenuePrecision, String format, String placement, String networkPlacement, String creativeId, String dspName, String dspId, EstAdSize size, String adUnitId, String countryCode, String currencyCode, Long networkLatencyMillis)
    {
        // getClass throws NullPointerException on a null format, so format is the one argument
        // rejected when missing; the other reference fields may be null.
        format.getClass();
        this.networkName = name;
        this.requestLatencyMillis = requestLatencyMillis;
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
        this.format = format;
        this.placement = placement;
        this.networkPlacement = networkPlacement;
        this.creativeId = creativeId;
        this.dspName = dspName;
        this.dspId = dspId;
        this.size = size;
        this.adUnitId = adUnitId;
        this.countryCode = countryCode;
        this.currencyCode = currencyCode;
        this.networkLatencyMillis = networkLatencyMillis;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof EstAdMetaData))
        {
            return false;
        }
        EstAdMetaData o = (EstAdMetaData) other;
        if (!Objects.equals(this.networkName, o.networkName))
        {
            return false;
        }
        if (this.requestLatencyMillis != o.requestLatencyMillis)
        {
            return false;
        }
        // Double.compare rather than == makes NaN equal NaN and 0.0 differ from -0.0, which keeps
        // equals consistent with Double.hashCode below.
        if (Double.compare(this.revenue, o.revenue) != 0)
        {
            return false;
        }
        if (!Objects.equals(this.revenuePrecision, o.revenuePrecision))
        {
            return false;
        }
        if (!Objects.equals(this.format, o.format))
        {
            return false;
        }
        if (!Objects.equals(this.placement, o.placement))
        {
            return false;
        }
        if (!Objects.equals(this.networkPlacement, o.networkPlacement))
        {
            return false;
        }
        if (!Objects.equals(this.creativeId, o.creativeId))
        {
            return false;
        }
        if (!Objects.equals(this.dspName, o.dspName))
        {
            return false;
        }
        if (!Objects.equals(this.dspId, o.dspId))
        {
            return false;
        }
        if (!Objects.equals(this.size, o.size))
        {
            return false;
        }
        if (!Objects.equals(this.adUnitId, o.adUnitId))
        {
            return false;
        }
        if (!Objects.equals(this.countryCode, o.countryCode))
        {
            return false;
        }
        if (!Objects.equals(this.currencyCode, o.currencyCode))
        {
            return false;
        }
        if (!Objects.equals(this.networkLatencyMillis, o.networkLatencyMillis))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // The hash runs left to right in field order, multiplying the running value by 31 before
        // each next field is added; the inline checks add 0 for absent placement through ad unit
        // fields.
        int result = (Objects.hashCode(this.networkName) * 31 + Long.hashCode(this.requestLatencyMillis)) * 31;
        result = ((Double.hashCode(this.revenue) + result) * 31 + Objects.hashCode(this.revenuePrecision)) * 31;
        result = (result + Objects.hashCode(this.format)) * 31;
        result = (result + (this.placement == null ? 0 : this.placement.hashCode())) * 31;
        result = (result + (this.networkPlacement == null ? 0 : this.networkPlacement.hashCode())) * 31;
        result = (result + (this.creativeId == null ? 0 : this.creativeId.hashCode())) * 31;
        result = (result + (this.dspName == null ? 0 : this.dspName.hashCode())) * 31;
        result = (result + (this.dspId == null ? 0 : this.dspId.hashCode())) * 31;
        result = (result + (this.size == null ? 0 : this.size.hashCode())) * 31;
        result = (result + (this.adUnitId == null ? 0 : this.adUnitId.hashCode())) * 31;
        result = ((result + (this.countryCode == null ? 0 : this.countryCode.hashCode())) * 31 + Objects.hashCode(this.currencyCode)) * 31;
        // networkLatencyMillis is added last with no trailing multiply, so a null value leaves the
        // accumulated result unchanged.
        return result + (this.networkLatencyMillis == null ? 0 : this.networkLatencyMillis.hashCode());
    }

    @Override
    public final String toString()
    {
        // Text follows field order; the append calls carry field values
        // interleaved with the next labels, and fields appended directly print as null when
        // absent.
        StringBuilder sb = new StringBuilder("EstAdMetaData(networkName=");
        sb.append(this.networkName);
        sb.append(", requestLatencyMillis=");
        sb.append(this.requestLatencyMillis);
        sb.append(", revenue=");
        sb.append(this.revenue);
        sb.append(", revenuePrecision=");
        sb.append(this.revenuePrecision).append(", format=").append(this.format).append(", placement=");
        sb.append(this.placement).append(", networkPlacement=").append(this.networkPlacement).append(", creativeId=");
        sb.append(this.creativeId).append(", dspName=").append(this.dspName).append(", dspId=");
        sb.append(this.dspId);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", adUnitId=");
        sb.append(this.adUnitId).append(", countryCode=").append(this.countryCode).append(", currencyCode=");
        sb.append(this.currencyCode);
        sb.append(", networkLatencyMillis=");
        sb.append(this.networkLatencyMillis);
        sb.append(")");
        return sb.toString();
    }
}
