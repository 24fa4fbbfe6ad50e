/*
 * Success outcome of an ad request, pairing the loaded native ad with an adapter string and an
 * optional latency. Value equality and hashing cover all three fields in that order.
 */
package ad.result;

import ad.data.NativeAd;


import java.util.Objects;

public final class SuccessResult extends AdResult
{
    public final NativeAd nativeAd;

    public final String adapter;

    /**
     * Optional; null compares equal only to null and adds 0 to the hash.
     */
    public final Long latencyMillis;

    public SuccessResult(NativeAd nativeAd, String adapter, Long latencyMillis)
    {
        // The getClass calls throw NullPointerException for a null ad or adapter, so both are
        // non-null afterwards, which lets hashCode call nativeAd.hashCode without a check.
        nativeAd.getClass();
        adapter.getClass();
        this.nativeAd = nativeAd;
        this.adapter = adapter;
        this.latencyMillis = latencyMillis;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof SuccessResult))
        {
            return false;
        }
        SuccessResult o = (SuccessResult) other;
        if (!Objects.equals(this.nativeAd, o.nativeAd))
        {
            return false;
        }
        if (!Objects.equals(this.adapter, o.adapter))
        {
            return false;
        }
        if (!Objects.equals(this.latencyMillis, o.latencyMillis))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Consistency with equals rests on NativeAd's own equals and hashCode agreeing.
        int r = this.nativeAd.hashCode() * 31;
        r = (r + Objects.hashCode(this.adapter)) * 31;
        return r + (this.latencyMillis == null ? 0 : this.latencyMillis.hashCode());
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("Success(nativeAd=");
        sb.append(this.nativeAd);
        sb.append(", adapter=");
        sb.append(this.adapter);
        sb.append(", latencyMillis=");
        sb.append(this.latencyMillis);
        sb.append(")");
        return sb.toString();
    }
}
