/*
 * The list row that shows a native ad between the files of the explorer's list.
 */
package entries;

import ad.data.NativeAd;

public final class NativeAdEntry implements ListEntry {
    public final NativeAd nativeAd;

    public NativeAdEntry(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NativeAdEntry && ((NativeAdEntry) other).nativeAd == nativeAd;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(nativeAd);
    }
}
