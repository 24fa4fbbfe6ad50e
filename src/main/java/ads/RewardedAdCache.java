package ads;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ad.model.RewardAd;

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

/**
 * Process-wide rewarded-ad state, keyed by ad model: the older build's twin of InterstitialAdCache,
 * written from its callers (ad.model.AdManager, RewardedAdListener). The maps are plain
 * LinkedHashMaps and are not thread-safe, so they must not be used concurrently.
 */
public abstract class RewardedAdCache {
    public static final LinkedHashMap<RewardAd, MaxRewardedAd> rewardedAds = new LinkedHashMap<>();
    public static final LinkedHashMap<RewardAd, Object> pendingAds = new LinkedHashMap<>();
    public static final LinkedHashMap<RewardAd, Job> shownAds = new LinkedHashMap<>();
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
        // updates and updatesAlias refer to the same collector.
        updates = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        updatesAlias = updates;
    }

    /**
     * Returns one MaxRewardedAd per ad model. The SDK keeps one rewarded object per unit id and
     * activity; the listener and revenue callback are attached before the ad is cached.
     */
    public static MaxRewardedAd getRewarded(RewardAd rewardAd) {
        MaxRewardedAd maxRewardedAd = rewardedAds.get(rewardAd);
        if (maxRewardedAd == null) {
            maxRewardedAd = MaxRewardedAd.getInstance(rewardAd.getUnitId());
            maxRewardedAd.setListener(new RewardedAdListener(rewardAd));
            maxRewardedAd.setRevenueListener(new ForwardingCallback(rewardAd, 17));
            rewardedAds.put(rewardAd, maxRewardedAd);
        }
        return maxRewardedAd;
    }
}
