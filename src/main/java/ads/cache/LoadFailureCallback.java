/*
 * Handles a failed full-screen load for one request of an AdCache. Only when the captured request
 * id still equals the one in requestIds is the LoadAdError converted by
 * CommonUtils.convertLoadAdError and dispatched as AdLoadFailed. Failures of replaced or discarded
 * requests are dropped without any event.
 */
package ads.cache;

import android.os.SystemClock;
import ad.data.AdException;
import ad.data.AdLoadFailed;
import ad.data.AdUnit;
import app.util2.CommonUtils;
import com.google.android.gms.ads.LoadAdError;
import kotlin.jvm.functions.Function1;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;

public final class LoadFailureCallback implements Function1 {
    public final AdCache cache;
    public final AdUnit adUnit;
    public final long requestId;

    /**
     * The fourth argument, the load start time, is not kept.
     */
    public LoadFailureCallback(AdCache adCache, AdUnit adUnit, long j, long j2) {
        this.cache = adCache;
        this.adUnit = adUnit;
        this.requestId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        LoadAdError error = (LoadAdError) obj;
        AdCache adCache = this.cache;
        ConcurrentHashMap concurrentHashMap = adCache.requestIds;
        AdUnit adUnit = this.adUnit;
        Long l = (Long) concurrentHashMap.get(adUnit);
        if (l != null && l.longValue() == this.requestId) {
            SystemClock.elapsedRealtime();
            AdException convertLoadAdError = CommonUtils.convertLoadAdError(error);
            adCache.dispatch(new AdLoadFailed(adUnit, convertLoadAdError));
            if (adCache.pendingRetries.get(adUnit) != null) {
                throw new IllegalStateException("Check failed.");
            }
        }
        return Unit.INSTANCE;
    }
}
