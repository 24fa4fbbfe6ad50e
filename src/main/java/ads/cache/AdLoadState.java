/*
 * Mutable record for one loaded native ad: the ad, the clock reading it was created with, its
 * running job and two flags set by its users.
 */
package ads.cache;

import com.google.android.gms.internal.ads.zzbzp;
import coroutines.LaunchedJob;

public final class AdLoadState {
    public final zzbzp ad;
    public LaunchedJob job;
    public boolean isShowing;
    public boolean isLoaded;
    public final long timestamp;

    public AdLoadState(zzbzp ad, long timestamp) {
        this.ad = ad;
        this.timestamp = timestamp;
    }
}
