/*
 * Full-screen cache for interstitials. It has one shared instance named interstitial whose ads
 * expire after 3 600 000 ms, one hour. requestAd casts the unit to InterstitialAd2, loads with a
 * default AdRequest and passes both callbacks to bf_2.
 */
package ads.cache;

import android.content.Context;
import ad.data.AdUnit;
import ad.data.InterstitialAd2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.bf_2;

public final class InterstitialCache extends AdCache {
    public static final InterstitialCache instance = new InterstitialCache(3600000L, "interstitial");

    public InterstitialCache(long j, String str) {
        super(j, str);
    }

    @Override
    public final void requestAd(Context context, AdUnit adUnit, LoadSuccessCallback onSuccess, LoadFailureCallback onFailure) {
        // A unit of another type fails here with ClassCastException.
        InterstitialAd2 interstitialAd2 = (InterstitialAd2) adUnit;
        String adUnitId = interstitialAd2.unitId;
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAd.load(context, adUnitId, builder.build(), new bf_2(onSuccess, onFailure));
    }
}
