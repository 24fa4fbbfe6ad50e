/*
 * A banner or MREC of an AdFormatCache: the AdView (also the view that createView hands out), the
 * elapsedRealtime at which it was made, and whether a load of it has been started.
 */
package ads.cache;

import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdView;

public final class LoadedAd {
    public final AdView ad;
    public final View view;
    public final long timestamp;
    public volatile boolean isShowing;

    public LoadedAd(AdView ad) {
        this.ad = ad;
        this.view = ad;
        this.timestamp = SystemClock.elapsedRealtime();
    }
}
