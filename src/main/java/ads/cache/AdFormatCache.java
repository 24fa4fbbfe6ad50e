/*
 * Base for the banner and mrec caches, keeping loaded ads and in-flight load jobs per unit in two
 * concurrent maps and routing ad work onto the main thread. getLoadedAd runs an AdViewLoadTask on
 * the main thread: directly when already there, otherwise by posting a FutureTask and blocking on
 * it. loadAd builds on that lookup and hands three steps to schedule, while removeAd tears down
 * every entry for a unit. Events leave through dispatch, and buildAdResult describes an ad with
 * the same fields FormatPaidListener reports.
 */
package ads.cache;

import android.content.Context;
import android.os.Looper;
import ad.data.AdLoadException;
import ad.data.AdLoadFailed;
import ad.data.AdUnit;
import ad.data.EstAdMetaData;
import ad.data.EstAdSize;
import app.events.MultiTypeProvider;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.ResponseInfo;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;
import app.crash.CrashReporter;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import kotlinx.coroutines.CoroutineScope;
import sdk.AdsRuntime;

public abstract class AdFormatCache extends BaseAdCache {
    public final Function1 callback;
    public final String adFormat;
    /**
     * Loaded ads by unit. removeAd takes entries out and passes the removed ad to AdViewAction
     * mode 0 on the main thread.
     */
    public final ConcurrentHashMap loadedAds;
    /**
     * Jobs of loads in progress by unit; removeAd cancels and drops them.
     */
    public final ConcurrentHashMap loadingAds;
    /**
     * Coroutines run on the main dispatcher under a supervisor job, so one failing child does not
     * cancel the others, with a CrashReporter as exception handler.
     */
    public final CoroutineScope scope;

    public AdFormatCache(String adFormat, Function1 callback) {
        this.callback = callback;
        this.adFormat = adFormat;
        this.loadedAds = new ConcurrentHashMap();
        this.loadingAds = new ConcurrentHashMap();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 27)));
    }

    /**
     * Builds load metadata without a paid value (the last argument is null). It uses the same
     * fields and the same banner-size fallback as FormatPaidListener.
     */
    public static EstAdMetaData buildAdResult(LoadedAd loaded, AdFormatCache cache, AdUnit adKey) {
        String adFormat = cache.adFormat;
        String unitId = adKey.getUnitId();
        ResponseInfo responseInfo = loaded.ad.getResponseInfo();
        long timestamp = loaded.timestamp;
        AdSize adSize = loaded.ad.getAdSize();
        if (adSize == null) {
            adSize = AdSize.BANNER;
        }
        return MultiTypeProvider.extractEventData(adFormat, unitId, responseInfo, timestamp, new EstAdSize(adSize.getWidth(), adSize.getHeight()), null);
    }

    public final LoadedAd getLoadedAd(AdUnit adKey, boolean shouldRemove) {
        try {
            Context context = AdsRuntime.context;
            Context context2 = AdsRuntime.context;
            // Before a runtime context exists no task runs, and only an ad already in loadedAds is
            // returned, possibly null.
            if (context2 == null) {
                return (LoadedAd) this.loadedAds.get(adKey);
            }
            AdViewLoadTask loadTask = new AdViewLoadTask(this, context2, adKey, shouldRemove);
            Object result;
            // Runs on the main thread, waiting for the result when called from another thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                result = loadTask.invoke();
            } else {
                FutureTask futureTask = new FutureTask(loadTask::invoke);
                AdsRuntime.mainHandler.post(futureTask);
                // get() blocks the calling thread until the main thread has run the task.
                result = futureTask.get();
            }
            return (LoadedAd) result;
        } catch (Throwable throwable) {
            // ExecutionException, InterruptedException and anything thrown by the task leave
            // unchanged as unchecked throws.
            throw rethrow(throwable);
        }
    }

    /**
     * Clears the unit's state in order: the retry job and pending retry from the base class, then
     * the loading job, then the loaded ad, which is handed to AdViewAction mode 0 on the main
     * thread. A unit with no entries is a no-op.
     */
    public final void removeAd(AdUnit adKey) {
        Job job;
        job = (Job) this.retryJobs.remove(adKey);
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.pendingRetries.remove(adKey);
        job = (Job) this.loadingAds.remove(adKey);
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        LoadedAd loadedAd = (LoadedAd) this.loadedAds.remove(adKey);
        if (loadedAd != null) {
            AdsRuntime.runOnMain(new AdViewAction(loadedAd, 0));
        }
    }

    public final void loadAd(AdUnit adKey) {
        // shouldRemove is false, so the ad stays in loadedAds. A null result is reported as a load
        // failure with code 0, the same failure used when there is no runtime context.
        LoadedAd loadedAd = getLoadedAd(adKey, false);
        if (loadedAd == null) {
            dispatch(new AdLoadFailed(adKey, new AdLoadException("EstAd.initialize()가 호출되지 않았습니다.", 0)));
        } else {
            // The flag is set before scheduling, so it is already true when the steps passed to
            // schedule run.
            loadedAd.isShowing = true;
            schedule(adKey, new AdViewStep(this, adKey, loadedAd), new AdViewStep(loadedAd, this, adKey), new AdViewAction(loadedAd, 1));
        }
    }

    // Rethrows checked exceptions of FutureTask.get() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
