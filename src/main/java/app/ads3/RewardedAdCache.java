/*
 * Keeps process-wide state for MAX rewarded ads, like InterstitialAdCache for interstitials: a map
 * from each RewardedAd to its MaxRewardedAd, two more maps, a scope and an event stream.
 * getRewardedAd attaches a FullScreenAdListener and a revenue listener to each new SDK object.
 */
package app.ads3;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.LinkedHashMap;

import ad.data.RewardedAd;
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

public abstract class RewardedAdCache {

    // one MaxRewardedAd per rewarded ad unit, created on first use
    public static final LinkedHashMap rewardedAds = new LinkedHashMap<>();
    public static final LinkedHashMap loadedAds = new LinkedHashMap<>();
    public static final LinkedHashMap pendingAds = new LinkedHashMap<>();
    public static final CoroutineScope scope;
    public static final MutableSharedFlow events;
    public static final MutableSharedFlow eventFlow;

    static {
        // One background thread for this cache's work, under a supervisor job with a
        // CrashReporter; eventFlow is the very same object as events.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().limitedParallelism(1, null).plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 20)));
        events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
        eventFlow = events;
    }

    public static MaxRewardedAd getRewardedAd(RewardedAd rewardedAd) {
        MaxRewardedAd result = (MaxRewardedAd) rewardedAds.get(rewardedAd);
        if (result == null) {
            result = MaxRewardedAd.getInstance(rewardedAd.unitId);
            result.setListener(new FullScreenAdListener(rewardedAd, events));
            result.setRevenueListener(new AdRevenueListener(rewardedAd, 16));
            rewardedAds.put(rewardedAd, result);
        }
        return result;
    }
}
