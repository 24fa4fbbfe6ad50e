/*
 * Pairs one loaded native MaxAd with a tracker and a ready flag. equals and hashCode use only the
 * MaxAd, so NativeAdListener can find a state by its ad.
 */
package app.ads3;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.internal.ads.ao;

public final class NativeAdState {

    public final MaxAd maxAd;
    public final ao tracker;

    /**
     * Left out of equals and hashCode, so setting it never changes the state's identity.
     */
    public boolean ready;

    public NativeAdState(MaxAd maxAd) {
        this.maxAd = maxAd;
        this.tracker = new ao(5, false);
    }

    @Override
    public final int hashCode() {
        return maxAd.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof NativeAdState && maxAd.equals(((NativeAdState) other).maxAd));
    }

    @Override
    public final String toString() {
        return "NativeAdState(maxAd=" + maxAd + ")";
    }
}
