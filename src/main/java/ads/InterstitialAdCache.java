package ads;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ad.model.InterstitialAd;

import job.state.ChannelResult;
import job.state.DispatcherProvider;
import job.state.Job;
import job.state.ErrorKey;

import ads.mrec.ErrorHandler;
import app.dispatch.ForwardingCallback;
import app.ui.ListenerAdapter;

import contexts.ContextBase;
import contexts.ContextChain;

import flowops.EventFlowCollector;
import flowops.StateFlowFactory;

import scopes.ScopeHandle;

import workers.BackgroundScheduler;
import workers.IoDispatcher;
import workers.WorkerScheduler;

/**
 * Process-wide interstitial state, keyed by ad model. The maps are plain LinkedHashMaps and are
 * not thread-safe, so they must not be used concurrently.
 */
public abstract class InterstitialAdCache {
    public static final LinkedHashMap interstitialAds = new LinkedHashMap();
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
        scope = ChannelResult.newScope(serialContext.plus(new ErrorHandler(errorKey, 1)));
        ChannelResult.newScope(ioContext.plus(job).plus(new ErrorHandler(errorKey, 2)));
        // updates and updatesAlias refer to the same collector.
        updates = StateFlowFactory.create(0, 0, 7);
        updatesAlias = updates;
    }

    /**
     * Returns one MaxInterstitialAd per ad model, keyed by the model's equals and hashCode. On
     * first request it creates the ad and attaches the listener and revenue callback before
     * caching, so every instance returned already has both.
     */
    public static MaxInterstitialAd getInterstitial(InterstitialAd interstitialAd) {
        LinkedHashMap linkedHashMap = interstitialAds;
        Object maxInterstitialAd = linkedHashMap.get(interstitialAd);
        if (maxInterstitialAd == null) {
            ListenerAdapter listenerAdapter = new ListenerAdapter(interstitialAd, 1);
            ForwardingCallback forwardingCallback = new ForwardingCallback(interstitialAd, 13);
            maxInterstitialAd = new MaxInterstitialAd(interstitialAd.unitId);
            MaxInterstitialAd maxInterstitialAd2 = (MaxInterstitialAd) maxInterstitialAd;
            maxInterstitialAd2.setListener(listenerAdapter);
            maxInterstitialAd2.setRevenueListener(forwardingCallback);
            linkedHashMap.put(interstitialAd, maxInterstitialAd);
        }
        return (MaxInterstitialAd) maxInterstitialAd;
    }
}
