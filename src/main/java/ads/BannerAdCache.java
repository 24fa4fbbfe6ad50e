package ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ad.model.BannerAd;

import job.state.ChannelResult;
import job.state.DispatcherProvider;
import job.state.Job;
import job.state.ErrorKey;

import ads.mrec.ErrorHandler;
import app.dispatch.ForwardingCallback;

import contexts.ContextBase;
import contexts.ContextChain;

import flowops.EventFlowCollector;
import flowops.StateFlowFactory;

import scopes.ScopeHandle;

import workers.BackgroundScheduler;
import workers.IoDispatcher;
import workers.WorkerScheduler;

/**
 * Process-wide banner state, keyed by ad model. The maps are plain LinkedHashMaps and are not
 * thread-safe, so they must not be used concurrently.
 */
public abstract class BannerAdCache {
    public static final LinkedHashMap bannerAds = new LinkedHashMap();
    public static final LinkedHashMap pendingAds = new LinkedHashMap();
    public static final LinkedHashMap shownAds = new LinkedHashMap();
    public static final ScopeHandle scope;
    public static final EventFlowCollector updates;
    public static final EventFlowCollector updatesAlias;

    // Ad events run on a single-threaded scope; a second scope is built on the IO context with the same job.
    static {
        Job job = ChannelResult.newJob();
        BackgroundScheduler defaultScheduler = DispatcherProvider.defaultScheduler;
        ContextBase ioContext = IoDispatcher.instance;
        ContextChain serialContext = WorkerScheduler.instance.withParallelism(1).plus(job);
        ErrorKey errorKey = CoroutineExceptionHandler.Key;
        scope = ChannelResult.newScope(serialContext.plus(new ErrorHandler(errorKey, 6)));
        ChannelResult.newScope(ioContext.plus(job).plus(new ErrorHandler(errorKey, 8)));
        // updates and updatesAlias refer to the same collector.
        updates = StateFlowFactory.create(0, 0, 7);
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
            maxAdView = new MaxAdView(bannerAd.unitId, MaxAdFormat.BANNER);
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
