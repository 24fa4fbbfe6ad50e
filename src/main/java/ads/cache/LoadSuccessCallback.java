/*
 * Handles a successful full-screen load for one request of an AdCache. If the request id still
 * matches the one in requestIds, it measures the load time and launches a ConsentTask in the
 * cache's scope. It then wraps everything in a CachedAd, installs the show and paid callbacks on
 * the ad, stores it in loadedAds and dispatches AdLoaded. A mismatch, or a unit discarded in the
 * meantime, leaves the cache untouched.
 */
package ads.cache;

import android.os.SystemClock;
import ad.data.AdLoaded;
import ad.data.AdUnit;
import app.ads3.ConsentTask;
import com.google.android.gms.ads.ResponseInfo;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;

public final class LoadSuccessCallback implements Function1 {
    public final AdCache cache;
    public final AdUnit adUnit;
    public final long requestId;
    public final long startTime;

    public LoadSuccessCallback(AdCache adCache, AdUnit adUnit, long j, long j2) {
        this.cache = adCache;
        this.adUnit = adUnit;
        this.requestId = j;
        this.startTime = j2;
    }

    @Override
    public final Object invoke(Object obj) {
        LoadedFullScreenAd result = (LoadedFullScreenAd) obj;
        ResponseInfo responseInfo = result.responseInfo;
        AdCache adCache = this.cache;
        ConcurrentHashMap concurrentHashMap = adCache.requestIds;
        AdUnit adUnit = this.adUnit;
        Long l = (Long) concurrentHashMap.get(adUnit);
        // Ignores results of requests that have been replaced or discarded.
        if (l != null && l.longValue() == this.requestId) {
            // Load duration measured from LoadTask's start time. For example, a load started at 10
            // 000 ms that succeeds at 12 500 ms gives 2 500 ms; it is stored in the CachedAd next
            // to a fresh clock reading.
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
            Job job = BuildersKt.launch(adCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConsentTask(adCache, adUnit, null, 13));
            CachedAd cachedAd = new CachedAd(result, elapsedRealtime, SystemClock.elapsedRealtime(), job);
            // Callbacks are attached before the ad is put into loadedAds, so any show that takes
            // the ad from the map finds them installed.
            result.bind.invoke(new AdShowCallback(adCache, adUnit, cachedAd, responseInfo), new ManagedPaidListener(adCache, adUnit, cachedAd, responseInfo));
            CachedAd previous = (CachedAd) adCache.loadedAds.put(adUnit, cachedAd);
            // A newer ad replaces an older one for the same unit, and the older ad's job is
            // cancelled so its task stops.
            if (previous != null) {
                previous.job.cancel((java.util.concurrent.CancellationException) null);
            }
            adCache.dispatch(new AdLoaded(adUnit, AdCache.buildAdResult(adCache, adUnit, cachedAd, responseInfo)));
            if (adCache.pendingRetries.get(adUnit) != null) {
                throw new IllegalStateException("Check failed.");
            }
        }
        return Unit.INSTANCE;
    }
}
