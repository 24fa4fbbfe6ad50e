/*
 * Full-screen cache for app-open ads. It has a single shared instance with format name app_open
 * and an expiry of 14 400 000 ms, four hours, after which AdCache.show refuses the ad. requestAd
 * expects the unit to be an AppOpenAd2 and loads with a default AdRequest.
 */
package ads.cache;

import android.content.Context;
import ad.data.AdUnit;
import ad.data.AppOpenAd2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenCache extends AdCache {
    public static final AppOpenCache instance = new AppOpenCache(14400000L, "app_open");

    public AppOpenCache(long j, String str) {
        super(j, str);
    }

    @Override
    public final void requestAd(Context context, AdUnit adUnit, LoadSuccessCallback onSuccess, LoadFailureCallback onFailure) {
        // Any other unit type reaching this cache fails here with ClassCastException.
        AppOpenAd2 appOpenAd2 = (AppOpenAd2) adUnit;
        String adUnitId = appOpenAd2.unitId;
        AdRequest.Builder builder = new AdRequest.Builder();
        AppOpenAd.load(context, adUnitId, builder.build(), new AppOpenLoadCallback(onSuccess, onFailure));
    }
}
