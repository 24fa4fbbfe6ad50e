/*
 * Main-thread step of AdCache.show: shows the cached ad on the activity, handing the reward
 * listener along (only a rewarded ad uses it).
 */
package ads.cache;

import android.app.Activity;

import ad.data.AdUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowAdTask implements Function0 {
    public final CachedAd cachedAd;
    public final Activity activity;
    public final AdCache cache;
    public final AdUnit adUnit;

    public ShowAdTask(CachedAd cachedAd, Activity activity, AdCache cache, AdUnit adUnit, int mode) {
        this.cachedAd = cachedAd;
        this.activity = activity;
        this.cache = cache;
        this.adUnit = adUnit;
    }

    @Override
    public final Object invoke() {
        cachedAd.loaded.show.invoke(activity, new RewardedCache.RewardListener(cache, adUnit, cachedAd));
        return Unit.INSTANCE;
    }
}
