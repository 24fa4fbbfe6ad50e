/*
 * Keeps process-wide state for MAX banners, like MrecAdCache for MRECs: bannerViews maps each
 * BannerAd to one MaxAdView, alongside loadedViews, pendingViews, a scope and an event stream.
 * getBannerView connects AdViewListener (banner kind) and a revenue listener to each new view.
 */
package app.ads3;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import java.util.LinkedHashMap;

import ad.data.BannerAd;
import app.crash.CrashReporter;
import app.revenue.AdRevenueListener;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class BannerAdCache {

    // one MaxAdView per banner ad unit, created on first use
    public static final LinkedHashMap bannerViews = new LinkedHashMap<>();
    public static final LinkedHashMap loadedViews = new LinkedHashMap<>();
    public static final LinkedHashMap pendingViews = new LinkedHashMap<>();
    public static final CoroutineScope scope;
    public static final MutableSharedFlow events;
    public static final MutableSharedFlow eventFlow;

    static {
        // One background thread for this cache's work, under a supervisor job with a
        // CrashReporter; eventFlow is the very same object as events.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().limitedParallelism(1, null).plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 13)));
        events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
        eventFlow = events;
    }

    public static MaxAdView getBannerView(BannerAd bannerAd) {
        MaxAdView maxAdView = (MaxAdView) bannerViews.get(bannerAd);
        if (maxAdView == null) {
            maxAdView = new MaxAdView(bannerAd.unitId, MaxAdFormat.BANNER);
            maxAdView.setListener(new AdViewListener(bannerAd, 1));
            maxAdView.setRevenueListener(new AdRevenueListener(bannerAd, 20));
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            bannerViews.put(bannerAd, maxAdView);
        }
        return maxAdView;
    }
}
