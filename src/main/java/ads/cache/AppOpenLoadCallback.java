/*
 * Bridges the app-open load callback to the generic callbacks. A failure forwards the LoadAdError
 * unchanged. A success wraps the ad's response info and two AppOpenAction modes (0 attaches
 * callbacks, 1 shows) into a LoadedFullScreenAd, so LoadSuccessCallback treats every full-screen
 * format alike.
 */
package ads.cache;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final LoadSuccessCallback onSuccess;
    public final LoadFailureCallback onFailure;

    public AppOpenLoadCallback(LoadSuccessCallback loadSuccessCallback, LoadFailureCallback loadFailureCallback) {
        this.onSuccess = loadSuccessCallback;
        this.onFailure = loadFailureCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.onFailure.invoke(loadAdError);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        LoadedFullScreenAd loaded = new LoadedFullScreenAd(ad.getResponseInfo(), new AppOpenAction(ad, 0), new AppOpenAction(ad, 1));
        this.onSuccess.invoke(loaded);
    }
}
