/*
 * Turns a paid event from an ad held by an AdFormatCache into an AdRevenuePaid event for one unit.
 * The cache, unit and loaded ad are fixed at construction. onPaidEvent reads the format from the
 * cache, plus the unit id, the ad's response info, its load timestamp and its size. It builds the
 * metadata through MultiTypeProvider.extractEventData together with the AdValue and dispatches it
 * back through the same cache.
 */
package ads.cache;

import ad.data.AdRevenuePaid;
import ad.data.AdUnit;
import ad.data.EstAdMetaData;
import ad.data.EstAdSize;
import app.events.MultiTypeProvider;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class FormatPaidListener implements OnPaidEventListener {
    public final AdFormatCache cache;
    public final AdUnit adKey;
    public final LoadedAd loadedAd;

    public FormatPaidListener(AdFormatCache adFormatCache, AdUnit adUnit, LoadedAd loadedAd) {
        this.cache = adFormatCache;
        this.adKey = adUnit;
        this.loadedAd = loadedAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        EstAdMetaData eventParcel;
        AdFormatCache adFormatCache = this.cache;
        AdUnit adUnit = this.adKey;
        LoadedAd loadedAd = this.loadedAd;
        String str = adFormatCache.adFormat;
        String unitId = adUnit.getUnitId();
        ResponseInfo responseInfo = loadedAd.ad.getResponseInfo();
        long j = loadedAd.timestamp;
        AdSize adSize = loadedAd.ad.getAdSize();
        // When getAdSize() returns null, the banner size is used instead, so the width and height below
        // are always read from a non-null object.
        if (adSize == null) {
            adSize = AdSize.BANNER;
        }
        int width = adSize.getWidth();
        int height = adSize.getHeight();
        eventParcel = MultiTypeProvider.extractEventData(str, unitId, responseInfo, j, new EstAdSize(width, height), adValue);
        adFormatCache.dispatch(new AdRevenuePaid(adUnit, eventParcel));
    }
}
