/*
 * Failure outcome of an ad request, holding an error code, an optional message and an optional
 * latency. Equality and hashing cover all three fields, so two failures match only when code,
 * message and latency all agree.
 */
package ad.result;


import java.util.Objects;

public final class FailedResult extends AdResult
{
    public final int errorCode;

    public final String errorMessage;

    /**
     * Boxed so a failure can carry no latency; null matches only null and hashes as 0.
     */
    public final Long latencyMillis;

    public FailedResult(int errorCode, String errorMessage, Long latencyMillis)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.latencyMillis = latencyMillis;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof FailedResult))
        {
            return false;
        }
        FailedResult o = (FailedResult) other;
        if (this.errorCode != o.errorCode)
        {
            return false;
        }
        if (!Objects.equals(this.errorMessage, o.errorMessage))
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
        // Hash starts at errorCode*31, folds in the message with the same multiplier-31 helper,
        // then adds the latency hash last.
        int r = Integer.hashCode(this.errorCode) * 31;
        r = (r + Objects.hashCode(this.errorMessage)) * 31;
        return r + (this.latencyMillis == null ? 0 : this.latencyMillis.hashCode());
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("Failed(errorCode=");
        sb.append(this.errorCode);
        sb.append(", errorMessage=");
        sb.append(this.errorMessage);
        sb.append(", latencyMillis=");
        sb.append(this.latencyMillis);
        sb.append(")");
        return sb.toString();
    }
}
