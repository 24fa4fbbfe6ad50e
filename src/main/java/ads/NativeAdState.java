/*
 * Wraps one loaded native MaxAd with a mutable consumed flag. Equality, hashing and toString use
 * only the MaxAd, so two states for the same ad are equal whatever their flags.
 */
package ads;

import com.applovin.mediation.MaxAd;

public final class NativeAdState {
    public boolean consumed;
    public final MaxAd maxAd;

    public NativeAdState(MaxAd maxAd) {
        this.maxAd = maxAd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NativeAdState)) return false;
        if (!this.maxAd.equals(((NativeAdState) obj).maxAd)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.maxAd.hashCode();
    }

    @Override
    public final String toString() {
        return "NativeAdState(maxAd=" + this.maxAd + ")";
    }
}
