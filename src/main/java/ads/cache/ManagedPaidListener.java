/*
 * Reports paid events of a cached full-screen ad as AdRevenuePaid through its AdCache. The
 * metadata combines the cache format, the unit id, the response info captured at load, the
 * CachedAd's loadTime and the AdValue. Size is passed as null, unlike FormatPaidListener, which
 * reads it from the ad.
 */
package ads.cache;

import ad.data.AdRevenuePaid;
import ad.data.AdUnit;
import ad.data.EstAdMetaData;
import app.events.MultiTypeProvider;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class ManagedPaidListener implements OnPaidEventListener {
    public final AdCache cache;
    public final AdUnit adKey;
    public final CachedAd loadedAd;
    public final ResponseInfo responseInfo;

    public ManagedPaidListener(AdCache adCache, AdUnit adUnit, CachedAd cachedAd, ResponseInfo responseInfo) {
        this.cache = adCache;
        this.adKey = adUnit;
        // Holds the CachedAd itself, so loadTime is read when the event fires.
        this.loadedAd = cachedAd;
        this.responseInfo = responseInfo;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        EstAdMetaData eventParcel;
        AdCache adCache = this.cache;
        String str = adCache.adFormat;
        AdUnit key = this.adKey;
        String unitId = key.getUnitId();
        long j = this.loadedAd.loadTime;
        eventParcel = MultiTypeProvider.extractEventData(str, unitId, this.responseInfo, j, null, adValue);
        adCache.dispatch(new AdRevenuePaid(key, eventParcel));
    }
}
