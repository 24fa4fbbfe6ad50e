package ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ad.model.BannerAd;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.coroutines.CoroutineContext;

import app.crash.CrashReporter;
import app.dispatch.ForwardingCallback;

/**
 * Process-wide banner state, keyed by ad model. The maps are plain LinkedHashMaps and are not
 * thread-safe, so they must not be used concurrently.
 */
public abstract class BannerAdCache {
    public static final LinkedHashMap<BannerAd, MaxAdView> bannerAds = new LinkedHashMap<>();
    public static final LinkedHashMap<BannerAd, Object> pendingAds = new LinkedHashMap<>();
    public static final LinkedHashMap<BannerAd, Job> shownAds = new LinkedHashMap<>();
    public static final CoroutineScope scope;
    public static final MutableSharedFlow updates;
    public static final MutableSharedFlow updatesAlias;

    // Ad events run on a single-threaded scope; a second scope is built on the IO context with the same job.
    static {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        CoroutineContext ioContext = Dispatchers.getIO();
        CoroutineContext serialContext = Dispatchers.getIO().limitedParallelism(1, null).plus(job);
        CoroutineExceptionHandler.Key errorKey = CoroutineExceptionHandler.Key;
        scope = CoroutineScopeKt.CoroutineScope(serialContext.plus(new CrashReporter(errorKey, 0)));
        CoroutineScopeKt.CoroutineScope(ioContext.plus(job).plus(new CrashReporter(errorKey, 0)));
        // updates and updatesAlias refer to the same collector.
        updates = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        updatesAlias = updates;
    }

    /**
     * Returns one MaxAdView per BannerAd and creates it on first request. The listener, revenue
     * callback and extra parameter are all set before the view is cached.
     */
    public static MaxAdView getBannerView(BannerAd bannerAd) {
        LinkedHashMap linkedHashMap = bannerAds;
        Object maxAdView = linkedHashMap.get(bannerAd);
        if (maxAdView == null) {
            // Any variant other than 0 sends this view's callbacks to BannerAdCache.scope.
            AdViewListener adViewListener = new AdViewListener(bannerAd, 1);
            ForwardingCallback forwardingCallback = new ForwardingCallback(bannerAd, 16);
            maxAdView = new MaxAdView(bannerAd.getUnitId(), MaxAdFormat.BANNER);
            MaxAdView maxAdView2 = (MaxAdView) maxAdView;
            maxAdView2.setListener(adViewListener);
            maxAdView2.setRevenueListener(forwardingCallback);
            // The parameter is set only at creation, so a cached view keeps the value it was
            // created with.
            maxAdView2.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            linkedHashMap.put(bannerAd, maxAdView);
        }
        return (MaxAdView) maxAdView;
    }
}
