/*
 * Base cache for full-screen formats that keeps at most one loaded ad per unit and tracks load
 * requests by id. load assigns a fresh id from a process-wide counter and schedules a freshness
 * check and a LoadTask; the callbacks act only if their id is still current. show takes the ad out
 * of the map, rejects missing or expired ads with AdDisplayFailed, and otherwise shows on the main
 * thread. discard drops all state for a unit, which also makes its pending results stale.
 */
package ads.cache;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import ad.data.AdDisplayFailed;
import ad.data.AdLoadException;
import ad.data.AdUnit;
import ad.data.EstAdMetaData;
import ad.data.FullScreenAdUnit;
import app.events.MultiTypeProvider;
import com.google.android.gms.ads.ResponseInfo;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.crash.CrashReporter;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import java.util.concurrent.atomic.AtomicLong;
import kotlinx.coroutines.CoroutineScope;
import sdk.AdsRuntime;

public abstract class AdCache extends BaseAdCache {
    /**
     * Shared by all subclasses, so ids are unique across formats: an app-open load and an
     * interstitial load never get the same id.
     */
    public static final AtomicLong requestCounter = new AtomicLong();
    public final String adFormat;
    /**
     * Age limit measured from CachedAd.timestamp on the elapsedRealtime clock, which keeps
     * counting during deep sleep.
     */
    public final long expiryMillis;
    public final ConcurrentHashMap loadedAds;
    public final CoroutineScope scope;
    public final ConcurrentHashMap.KeySetView loadingKeys;
    public final ConcurrentHashMap requestIds;

    public AdCache(long expiryMillis, String adFormat) {
        this.adFormat = adFormat;
        this.expiryMillis = expiryMillis;
        this.loadedAds = new ConcurrentHashMap();
        // Coroutines run on the IO dispatcher under a supervisor job with a CrashReporter handler;
        // LoadSuccessCallback launches each ad's job here.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 21)));
        this.loadingKeys = ConcurrentHashMap.newKeySet();
        this.requestIds = new ConcurrentHashMap();
    }

    /**
     * cachedAd may be null, in which case load time 0 is reported; show also passes null response
     * info when nothing was loaded.
     */
    public static EstAdMetaData buildAdResult(AdCache cache, AdUnit adKey, CachedAd cachedAd, ResponseInfo responseInfo) {
        EstAdMetaData eventParcel;
        String str = cache.adFormat;
        String unitId = adKey.getUnitId();
        long j = cachedAd != null ? cachedAd.loadTime : 0L;
        eventParcel = MultiTypeProvider.extractEventData(str, unitId, responseInfo, j, null, null);
        return eventParcel;
    }

    public final void show(FullScreenAdUnit adUnit, Activity activity) {
        // Removing the ad first makes each cached ad showable at most once, even when the show is
        // then refused for expiry. Its job is cancelled either way.
        CachedAd cachedAd = (CachedAd) this.loadedAds.remove(adUnit);
        if (cachedAd != null) {
            cachedAd.job.cancel((java.util.concurrent.CancellationException) null);
        }
        if (cachedAd == null) {
            dispatch(new AdDisplayFailed(adUnit, new AdLoadException(-1, "The adapter did not have an ad ready when attempting to display."), buildAdResult(this, adUnit, null, null)));
            return;
        }
        // Example with the interstitial limit of 3 600 000 ms: stored at 1 000 000 and shown at 4
        // 600 000 gives 3 600 000. That is not below the limit, so the ad is refused as expired
        // with code -2.
        long elapsedRealtime = SystemClock.elapsedRealtime() - cachedAd.timestamp;
        long j = this.expiryMillis;
        if (elapsedRealtime >= j) {
            dispatch(new AdDisplayFailed(adUnit, new AdLoadException(-2, "Ad Expired."), buildAdResult(this, adUnit, cachedAd, cachedAd.loaded.responseInfo)));
        } else {
            AdsRuntime.runOnMain(new ShowAdTask(cachedAd, activity, this, adUnit, 2));
        }
    }

    /**
     * Removing the request id turns any in-flight success or failure callback for the unit into a
     * no-op.
     */
    public final void discard(AdUnit adKey) {
        Job job;
        ConcurrentHashMap.KeySetView keySetView = this.loadingKeys;
        keySetView.remove(adKey);
        this.requestIds.remove(adKey);
        job = (Job) this.retryJobs.remove(adKey);
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.pendingRetries.remove(adKey);
        CachedAd cachedAd = (CachedAd) this.loadedAds.remove(adKey);
        if (cachedAd != null) {
            cachedAd.job.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    public final boolean isReady(FullScreenAdUnit adUnit) {
        CachedAd cachedAd = (CachedAd) this.loadedAds.get(adUnit);
        // Uses the same strict comparison as show, so an ad reported ready can still expire before
        // show runs.
        return cachedAd != null && SystemClock.elapsedRealtime() - cachedAd.timestamp < this.expiryMillis;
    }

    public final void load(AdUnit adKey) {
        // The newest id overwrites the stored one, so an earlier load still in flight for the unit
        // becomes stale.
        long requestId = requestCounter.incrementAndGet();
        Long l = requestId;
        this.requestIds.put(adKey, l);
        ConcurrentHashMap.KeySetView keySetView = this.loadingKeys;
        keySetView.add(adKey);
        // The mode 0 task checks that the id is still current and the mode 1 task starts the load;
        // both carry the same id.
        schedule(adKey, new CacheLookupTask(this, adKey, requestId, 0), () -> {
            loadingKeys.remove(adKey);
            return Unit.INSTANCE;
        }, new CacheLookupTask(this, adKey, requestId, 1));
    }

    public abstract void requestAd(Context context, AdUnit adKey, LoadSuccessCallback onSuccess, LoadFailureCallback onFailure);
}
