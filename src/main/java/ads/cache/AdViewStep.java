/*
 * The two plain steps of AdFormatCache.loadAd. Built as (cache, unit, ad) it is the check: is this
 * ad still the unit's one. Built as (ad, cache, unit) it is the failure step: the load did not
 * start, so the ad is no longer marked as loading.
 */
package ads.cache;

import ad.data.AdUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdViewStep implements Function0 {
    public final AdFormatCache cache;
    public final AdUnit adKey;
    public final LoadedAd loadedAd;
    public final boolean check;

    public AdViewStep(AdFormatCache cache, AdUnit adKey, LoadedAd loadedAd) {
        this.cache = cache;
        this.adKey = adKey;
        this.loadedAd = loadedAd;
        this.check = true;
    }

    public AdViewStep(LoadedAd loadedAd, AdFormatCache cache, AdUnit adKey) {
        this.cache = cache;
        this.adKey = adKey;
        this.loadedAd = loadedAd;
        this.check = false;
    }

    @Override
    public final Object invoke() {
        if (check) {
            return cache.loadedAds.get(adKey) == loadedAd;
        }
        loadedAd.isShowing = false;
        return Unit.INSTANCE;
    }
}
