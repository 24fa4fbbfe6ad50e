/*
 * Keeps process-wide state for interstitial ads: a map from each InterstitialAd2 to its
 * MaxInterstitialAd, two more maps, a scope and an event stream. getInterstitialAd fills the first
 * map lazily. It attaches a display listener and a revenue listener to each new SDK object, then
 * reuses that object on every later call.
 */
package app.ads3;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.LinkedHashMap;

import ad.data.InterstitialAd2;

import app.crash.CrashReporter;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.revenue.AdRevenueListener;



public abstract class InterstitialAdCache {

    // one MaxInterstitialAd per interstitial ad unit, created on first use
    public static final LinkedHashMap interstitialAds = new LinkedHashMap<>();
    public static final LinkedHashMap loadedAds = new LinkedHashMap<>();
    public static final LinkedHashMap pendingAds = new LinkedHashMap<>();
    public static final CoroutineScope scope;
    public static final MutableSharedFlow events;
    public static final MutableSharedFlow eventFlow;

    static {
        // One background thread for this cache's work, under a supervisor job with a
        // CrashReporter; eventFlow is the very same object as events.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().limitedParallelism(1, null).plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 19)));
        events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
        eventFlow = events;
    }

    /**
     * Keyed by the InterstitialAd2 itself, so equal keys share one MaxInterstitialAd. Both
     * listeners are attached before the object is stored, so a returned object always has them.
     */
    public static MaxInterstitialAd getInterstitialAd(InterstitialAd2 interstitialAd) {
        MaxInterstitialAd result = (MaxInterstitialAd) interstitialAds.get(interstitialAd);
        if (result == null) {
            FullScreenAdListener listener = new FullScreenAdListener(interstitialAd, events);
            AdRevenueListener revenueListener = new AdRevenueListener(interstitialAd, 17);
            result = new MaxInterstitialAd(interstitialAd.unitId);
            result.setListener(listener);
            result.setRevenueListener(revenueListener);
            interstitialAds.put(interstitialAd, result);
        }
        return result;
    }
}
