/*
 * Holds process-wide interstitial state: one MaxInterstitialAd per InterstitialAd, created on
 * first request with its listeners attached. Next to it sit pending and shown maps with the same
 * keys, a single-threaded scope for ad events and a shared flow for updates. Every member is
 * static and the class is abstract, so callers use the class directly and never create an
 * instance.
 */
package ads;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ad.model.InterstitialAd;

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
import app.ui.ListenerAdapter;

public abstract class InterstitialAdCache {
    /**
     * Keeps insertion order. Only getInterstitial adds entries here, and nothing in this class
     * removes them, so later calls reuse the same instance.
     */
    public static final LinkedHashMap<InterstitialAd, MaxInterstitialAd> interstitialAds = new LinkedHashMap<>();
    public static final LinkedHashMap<InterstitialAd, Object> pendingAds = new LinkedHashMap<>();
    public static final LinkedHashMap<InterstitialAd, Job> shownAds = new LinkedHashMap<>();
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
        // Has no replay and no buffer, with SUSPEND on overflow. emit therefore waits until every
        // current subscriber takes the value, and tryEmit succeeds only while there are no
        // subscribers.
        updates = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        updatesAlias = updates;
    }

    /**
     * Returns the stored MaxInterstitialAd for this ad, or builds one for the ad's unit id. A new
     * one gets a ListenerAdapter of kind 1 and a ForwardingCallback of kind 13 for revenue, and is
     * stored before it is returned. A later call with an equal key returns the same instance.
     */
    public static MaxInterstitialAd getInterstitial(InterstitialAd interstitialAd) {
        LinkedHashMap linkedHashMap = interstitialAds;
        Object maxInterstitialAd = linkedHashMap.get(interstitialAd);
        if (maxInterstitialAd == null) {
            ListenerAdapter listenerAdapter = new ListenerAdapter(interstitialAd, 1);
            ForwardingCallback forwardingCallback = new ForwardingCallback(interstitialAd, 13);
            maxInterstitialAd = new MaxInterstitialAd(interstitialAd.getUnitId());
            MaxInterstitialAd maxInterstitialAd2 = (MaxInterstitialAd) maxInterstitialAd;
            maxInterstitialAd2.setListener(listenerAdapter);
            maxInterstitialAd2.setRevenueListener(forwardingCallback);
            linkedHashMap.put(interstitialAd, maxInterstitialAd);
        }
        return (MaxInterstitialAd) maxInterstitialAd;
    }
}
