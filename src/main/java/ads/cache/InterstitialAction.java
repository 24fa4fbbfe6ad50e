/*
 * Adapts an InterstitialAd to the two-argument function shape stored by LoadedFullScreenAd, with
 * mode choosing the action. Mode 0 casts its arguments to a FullScreenContentCallback and an
 * OnPaidEventListener and sets both on the ad. Any other mode casts the first argument to an
 * Activity, ignores the second and shows the ad. Both return Unit.
 */
package ads.cache;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InterstitialAction implements Function2 {
    public final InterstitialAd ad;
    public final int mode;

    public InterstitialAction(InterstitialAd zzbtpVar, int i) {
        this.mode = i;
        this.ad = zzbtpVar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Attaches the callbacks.
                FullScreenContentCallback callback = (FullScreenContentCallback) obj;
                OnPaidEventListener listener = (OnPaidEventListener) obj2;
                InterstitialAd interstitialAd = this.ad;
                interstitialAd.setFullScreenContentCallback(callback);
                interstitialAd.setOnPaidEventListener(listener);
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
