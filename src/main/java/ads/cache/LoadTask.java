/*
 * Main-thread step of a full-screen load. It wraps the captured request id and start time into a
 * success and a failure callback and asks the concrete AdCache to request an ad for the unit. Both
 * callbacks compare the id against requestIds, so results of an outdated request are dropped there
 * rather than here.
 */
package ads.cache;

import android.content.Context;
import ad.data.AdUnit;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LoadTask implements Function0 {
    public final AdCache cache;
    public final Context context;
    public final AdUnit adUnit;
    public final long requestId;
    public final long startTime;

    public LoadTask(AdCache adCache, Context context, AdUnit adUnit, long j, long j2) {
        this.cache = adCache;
        this.context = context;
        this.adUnit = adUnit;
        this.requestId = j;
        this.startTime = j2;
    }

    @Override
    public final Object invoke() {
        AdCache adCache = this.cache;
        AdUnit adUnit = this.adUnit;
        long j = this.requestId;
        long j2 = this.startTime;
        LoadSuccessCallback onSuccess = new LoadSuccessCallback(adCache, adUnit, j, j2);
        LoadFailureCallback onFailure = new LoadFailureCallback(adCache, adUnit, j, j2);
        adCache.requestAd(this.context, adUnit, onSuccess, onFailure);
        return Unit.INSTANCE;
    }
}
