/*
 * Serves two roles for AdCache.load, chosen by mode: mode 0 answers whether the captured request
 * id is still the one stored for the unit in requestIds, and mode 1 starts the load. Both tasks
 * are built with the same request id, so a later load for the unit makes mode 0 report false for
 * this one.
 */
package ads.cache;

import android.content.Context;
import android.os.SystemClock;
import ad.data.AdLoadException;
import ad.data.AdLoadFailed;
import ad.data.AdUnit;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import sdk.AdsRuntime;

public final class CacheLookupTask implements Function0 {
    public final int mode;
    public final AdCache cache;
    public final AdUnit adUnit;
    public final long requestId;

    public CacheLookupTask(AdCache adCache, AdUnit adUnit, long j, int i) {
        this.mode = i;
        this.cache = adCache;
        this.adUnit = adUnit;
        this.requestId = j;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        switch (i) {
            case 0:
                // Tells whether this request is still the latest one for the unit.
                AdCache adCache0 = this.cache;
                AdUnit adUnit = this.adUnit;
                long j = this.requestId;
                Long l = (Long) adCache0.requestIds.get(adUnit);
                // Example: requestIds maps the unit to 7. A task built with 7 returns true, one
                // built with 6 returns false, and a discarded unit with no entry also gives false.
                return Boolean.valueOf(l != null && l.longValue() == j);
            // Any mode other than 0 starts the load. Without a runtime context no request is made
            // and an AdLoadFailed with code 0 is dispatched. Otherwise LoadTask is posted to the
            // main thread with the current elapsedRealtime as its start time.
            default:
                AdCache adCache = this.cache;
                AdUnit adKey = this.adUnit;
                long j2 = this.requestId;
                Context context = AdsRuntime.context;
                Context it = AdsRuntime.context;
                if (it == null) {
                    adCache.dispatch(new AdLoadFailed(adKey, new AdLoadException("EstAd.initialize()가 호출되지 않았습니다.", 0)));
                } else {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    AdsRuntime.runOnMain(new LoadTask(adCache, it, adKey, j2, elapsedRealtime));
                }
                return Unit.INSTANCE;
        }
    }
}
