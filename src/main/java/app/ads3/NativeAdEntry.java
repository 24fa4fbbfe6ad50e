/*
 * Groups one MaxNativeAdLoader with the list of NativeAdState objects it has produced and a
 * Lifetime. NativeAdListener closes that Lifetime on the first load outcome. Equality and hashing
 * cover all three fields.
 */
package app.ads3;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import java.util.ArrayList;

import adstate.Lifetime;
import java.util.Objects;

public final class NativeAdEntry {

    public final MaxNativeAdLoader loader;
    public final ArrayList nativeAdStateList;
    public final Lifetime lifetime;

    /**
     * Every entry starts with its own empty list and a new Lifetime; only the loader comes from
     * the caller.
     */
    public NativeAdEntry(MaxNativeAdLoader loader) {
        ArrayList list = new ArrayList<>();
        Lifetime entryLifetime = new Lifetime();
        this.loader = loader;
        this.nativeAdStateList = list;
        this.lifetime = entryLifetime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeAdEntry)) {
            return false;
        }
        NativeAdEntry entry = (NativeAdEntry) other;
        if (!Objects.equals(loader, entry.loader)) {
            return false;
        }
        if (!Objects.equals(nativeAdStateList, entry.nativeAdStateList)) {
            return false;
        }
        if (!Objects.equals(lifetime, entry.lifetime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (loader*31 + list)*31 + lifetime in int arithmetic, which may wrap. An
        // ArrayList hash follows its contents, so this hash changes whenever a state is added or
        // removed.
        int result = loader.hashCode() * 31;
        int combined = (nativeAdStateList.hashCode() + result) * 31;
        return lifetime.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "NativeAdEntry(loader=" + loader + ", nativeAdStateList=" + nativeAdStateList + ", lifetime=" + lifetime + ")";
    }
}
