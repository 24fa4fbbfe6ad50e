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
import app.revenue.AdRevenueListener;

import rl.f0_2;
import rl.o1;
import rl.s_2;
import rl.w_2;

import ul.k0_2;
import ul.l0_2;

public abstract class MrecAdCache {

    // one MaxAdView per MREC ad unit, created on first use
    public static final LinkedHashMap mrecViews = new LinkedHashMap<>();
    public static final LinkedHashMap loadedViews = new LinkedHashMap<>();
    public static final LinkedHashMap pendingViews = new LinkedHashMap<>();
    public static final wl.d_2 scope;
    public static final k0_2 events;
    public static final k0_2 eventFlow;

    static {
        o1 job = w_2.d();
        yl.e_2 dispatcher = f0_2.a;
        oi.a_2 baseDispatcher = yl.d_2.b;
        s_2 handlerKey;
        // Both scopes built here share the same job and use CrashReporter with s_2.a, with
        // different numbers (12 and 13).
        scope = w_2.b(yl.k_2.b.C(1).plus(job).plus(new CrashReporter(handlerKey = s_2.a, 12)));
        w_2.b(baseDispatcher.plus(job).plus(new CrashReporter(handlerKey, 13)));
        events = l0_2.b(7);
        // eventFlow and events are one object.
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
