/*
 * Mutable record for one loaded native ad: the ad, the clock reading it was created with, its
 * running job and two flags set by its users.
 */
package ads.cache;


public final class AdLoadState {
    public final com.google.android.gms.ads.nativead.NativeAd ad;
    public kotlinx.coroutines.Job job;
    public boolean isShowing;
    public boolean isLoaded;
    public final long timestamp;

    public AdLoadState(com.google.android.gms.ads.nativead.NativeAd ad, long timestamp) {
        this.ad = ad;
        this.timestamp = timestamp;
    }
}
