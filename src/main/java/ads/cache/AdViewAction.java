/*
 * Main-thread actions on a banner or MREC: mode 0 destroys its AdView, mode 1 loads it.
 */
package ads.cache;

import com.google.android.gms.ads.AdRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sdk.AdsRuntime;

public final class AdViewAction implements Function0 {
    public final LoadedAd loadedAd;
    public final int mode;

    public AdViewAction(LoadedAd loadedAd, int mode) {
        this.loadedAd = loadedAd;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        if (mode == 0) {
            loadedAd.ad.destroy();
        } else {
            // The consent gate may run this from its coroutine; the load itself is made on the main thread.
            AdsRuntime.runOnMain(() -> {
                loadedAd.ad.loadAd(new AdRequest.Builder().build());
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
