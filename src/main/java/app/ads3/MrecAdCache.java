/*
 * Keeps process-wide state for MREC ads: mrecViews maps each MrecAd to one MaxAdView, alongside
 * loadedViews, pendingViews, a scope and an event stream. AdViewListener kind 0 reads pendingViews
 * and starts its events in this scope. getMrecView connects that listener and a revenue listener
 * to each new view.
 */
package app.ads3;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import java.util.LinkedHashMap;

import ad.data.MrecAd;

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



public abstract class MrecAdCache {

    // one MaxAdView per MREC ad unit, created on first use
    public static final LinkedHashMap mrecViews = new LinkedHashMap<>();
    public static final LinkedHashMap loadedViews = new LinkedHashMap<>();
    public static final LinkedHashMap pendingViews = new LinkedHashMap<>();
    public static final CoroutineScope scope;
    public static final MutableSharedFlow events;
    public static final MutableSharedFlow eventFlow;

    static {
        // One background thread for this cache's work, under a supervisor job with a
        // CrashReporter; eventFlow is the very same object as events.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().limitedParallelism(1, null).plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 12)));
        events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
        eventFlow = events;
    }

    /**
     * Creates the view on first use and caches it. The extra parameter is set before the view is
     * stored, so later calls return the same configured view without changing it.
     */
    public static MaxAdView getMrecView(MrecAd mrecAd) {
        MaxAdView maxAdView = (MaxAdView) mrecViews.get(mrecAd);
        if (maxAdView == null) {
            AdViewListener listener = new AdViewListener(mrecAd, 0);
            AdRevenueListener revenueListener = new AdRevenueListener(mrecAd, 18);
            maxAdView = new MaxAdView(mrecAd.unitId, MaxAdFormat.MREC);
            maxAdView.setListener(listener);
            maxAdView.setRevenueListener(revenueListener);
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            mrecViews.put(mrecAd, maxAdView);
        }
        return maxAdView;
    }
}
