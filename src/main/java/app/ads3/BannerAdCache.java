/*
 * Keeps one banner-format MaxAdView per BannerAd, built on first request with an AdViewListener in
 * a banner variant and a revenue callback. Next to these views it holds maps of loaded and pending
 * views, a single-threaded scope for banner events and a buffered event flow. Everything is static
 * and shared across the process, and in this class only getBannerView writes to bannerViews.
 */
package app.ads3;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ad.data.BannerAd;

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

public abstract class BannerAdCache {
    /**
     * Filled lazily by getBannerView, so equal BannerAd keys share one view.
     */
    public static final LinkedHashMap<BannerAd, MaxAdView> bannerViews = new LinkedHashMap<>();
    public static final LinkedHashMap<BannerAd, Object> loadedViews = new LinkedHashMap<>();
    public static final LinkedHashMap<BannerAd, Job> pendingViews = new LinkedHashMap<>();
    public static final CoroutineScope scope;
    public static final MutableSharedFlow events;
    public static final MutableSharedFlow updatesAlias;

    // Ad events run on a single-threaded scope; a second scope is built on the IO context with the same job.
    static {
        // Differs from the other caches in its event flow. With 64 buffered slots and DROP_OLDEST,
        // emit never suspends, and once 64 values are waiting for a slow collector each new value
        // evicts the oldest one.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        CoroutineContext ioContext = Dispatchers.getIO();
        CoroutineContext serialContext = Dispatchers.getIO().limitedParallelism(1, null).plus(job);
        CoroutineExceptionHandler.Key errorKey = CoroutineExceptionHandler.Key;
        scope = CoroutineScopeKt.CoroutineScope(serialContext.plus(new CrashReporter(errorKey, 0)));
        CoroutineScopeKt.CoroutineScope(ioContext.plus(job).plus(new CrashReporter(errorKey, 0)));
        // events and updatesAlias refer to the same flow; its callers tryEmit, which needs the buffer
        // while it has collectors.
        events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
        updatesAlias = events;
    }

    /**
     * Returns the stored view for this ad, or builds one for the ad's unit id. A new view gets the
     * listener, a ForwardingCallback of kind 16 for revenue and the pause-refresh extra, and is
     * stored before it is returned. Later calls with an equal key get the same view.
     */
    public static MaxAdView getBannerView(BannerAd bannerAd) {
        LinkedHashMap linkedHashMap = bannerViews;
        Object maxAdView = linkedHashMap.get(bannerAd);
        if (maxAdView == null) {
            // Any kind other than 0 sends this view's callbacks to BannerAdCache.events.
            AdViewListener adViewListener = new AdViewListener(bannerAd, 1);
            ForwardingCallback forwardingCallback = new ForwardingCallback(bannerAd, 16);
            maxAdView = new MaxAdView(bannerAd.getUnitId(), MaxAdFormat.BANNER);
            MaxAdView maxAdView2 = (MaxAdView) maxAdView;
            maxAdView2.setListener(adViewListener);
            maxAdView2.setRevenueListener(forwardingCallback);
            maxAdView2.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            linkedHashMap.put(bannerAd, maxAdView);
        }
        return (MaxAdView) maxAdView;
    }
}
