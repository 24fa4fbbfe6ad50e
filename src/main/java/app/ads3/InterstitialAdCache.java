/*
 * Keeps process-wide state for interstitial ads: a map from each InterstitialAd to its
 * MaxInterstitialAd, two more maps, a scope and an event stream. getInterstitialAd fills the first
 * map lazily. It attaches a display listener and a revenue listener to each new SDK object, then
 * reuses that object on every later call.
 */
package app.ads3;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.internal.ads.fk_2;

import java.util.LinkedHashMap;

import ad.data.InterstitialAd;

import app.crash.CrashReporter;
import app.revenue.AdRevenueListener;

import rl.f0_2;
import rl.o1;
import rl.s_2;
import rl.w_2;

import ul.k0_2;
import ul.l0_2;

public abstract class InterstitialAdCache {

    // one MaxInterstitialAd per interstitial ad unit, created on first use
    public static final LinkedHashMap interstitialAds = new LinkedHashMap<>();
    public static final LinkedHashMap loadedAds = new LinkedHashMap<>();
    public static final LinkedHashMap pendingAds = new LinkedHashMap<>();
    public static final wl.d_2 scope;
    public static final k0_2 events;
    public static final k0_2 eventFlow;

    static {
        o1 job = w_2.d();
        yl.e_2 dispatcher = f0_2.a;
        oi.a_2 baseDispatcher = yl.d_2.b;
        s_2 handlerKey;
        // Combines yl.k_2.b.C(1), the job and a CrashReporter. The scope built on the next line
        // shares the same job.
        scope = w_2.b(yl.k_2.b.C(1).plus(job).plus(new CrashReporter(handlerKey = s_2.a, 19)));
        w_2.b(baseDispatcher.plus(job).plus(new CrashReporter(handlerKey, 11)));
        events = l0_2.b(7);
        // eventFlow is the very same object as events, not a separate view of it.
        eventFlow = events;
    }

    /**
     * Keyed by the InterstitialAd itself, so equal keys share one MaxInterstitialAd. Both
     * listeners are attached before the object is stored, so a returned object always has them.
     */
    public static MaxInterstitialAd getInterstitialAd(InterstitialAd interstitialAd) {
        MaxInterstitialAd result = (MaxInterstitialAd) interstitialAds.get(interstitialAd);
        if (result == null) {
            fk_2 listener = new fk_2(interstitialAd, 22);
            AdRevenueListener revenueListener = new AdRevenueListener(interstitialAd, 17);
            result = new MaxInterstitialAd(interstitialAd.unitId);
            result.setListener(listener);
            result.setRevenueListener(revenueListener);
            interstitialAds.put(interstitialAd, result);
        }
        return result;
    }
}
