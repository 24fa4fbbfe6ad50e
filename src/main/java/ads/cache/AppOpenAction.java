/*
 * Adapts an AppOpenAd to the two-argument function shape that LoadedFullScreenAd stores, with mode
 * picking the action. Mode 0 takes a FullScreenContentCallback and an OnPaidEventListener and
 * installs both on the ad. Any other mode casts the first argument to an Activity, ignores the
 * second and shows the ad. Both return Unit.
 */
package ads.cache;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AppOpenAction implements Function2 {
    public final AppOpenAd ad;
    public final int mode;

    public AppOpenAction(AppOpenAd appOpenAd, int i) {
        this.mode = i;
        this.ad = appOpenAd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Attaches the callbacks.
                FullScreenContentCallback callback = (FullScreenContentCallback) obj;
                OnPaidEventListener listener = (OnPaidEventListener) obj2;
                AppOpenAd appOpenAd = this.ad;
                appOpenAd.setFullScreenContentCallback(callback);
                appOpenAd.setOnPaidEventListener(listener);
                break;
            default:
                // Shows the ad.
                Activity context = (Activity) obj;
                this.ad.show(context);
                break;
        }
        return Unit.INSTANCE;
    }
}
