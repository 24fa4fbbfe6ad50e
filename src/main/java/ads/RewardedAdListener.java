/*
 * Forwards MAX rewarded-ad callbacks for one RewardAd to coroutines on RewardedAdCache.scope.
 * RewardAdTask handles click (0), display (1), hide (2) and load (3). LoginCoroutine handles
 * display failure (4, with the error and the ad) and the reward grant (6, with the reward and the
 * ad). LoginRequestSuspendLambda handles load failure (5). Load and load failure also show a toast
 * when the owner has a non-null entry in RewardedAdCache.shownAds.
 */
package ads;

import app.ui.ToastHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import ad.model.RewardAd;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.login.LoginCoroutine;
import app.login.LoginRequestSuspendLambda;

public final class RewardedAdListener implements MaxRewardedAdListener {
    public final RewardAd owner;

    public RewardedAdListener(RewardAd rewardAd) {
        this.owner = rewardAd;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        BuildersKt.launch(RewardedAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardAdTask(owner, maxAd, null, 0));
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        BuildersKt.launch(RewardedAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(owner, maxError, maxAd, null, 4));
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        BuildersKt.launch(RewardedAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardAdTask(owner, maxAd, null, 1));
    }

    /**
     * Unlike the ad-view listener, this listener forwards hidden events, with code 2.
     */
    @Override
    public final void onAdHidden(MaxAd maxAd) {
        BuildersKt.launch(RewardedAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardAdTask(owner, maxAd, null, 2));
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        RewardAd rewardAd = owner;
        // launch only schedules the coroutine, so the toast check below may run before the
        // coroutine does.
        BuildersKt.launch(RewardedAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginRequestSuspendLambda(rewardAd, maxError,
                null, 5));
        // The failure event is always launched. the load-failed toast shows only when the ad has an
        // entry in shownAds.
        if (RewardedAdCache.shownAds.get(rewardAd) == null) {
            return;
        }
        ToastHelper.show();
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        RewardAd rewardAd = owner;
        BuildersKt.launch(RewardedAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardAdTask(rewardAd, maxAd, null, 3));
        // As with load failures, the toast shows only for ads that have an entry in shownAds.
        if (RewardedAdCache.shownAds.get(rewardAd) == null) {
            return;
        }
        ToastHelper.show();
    }

    /**
     * The MaxReward goes in the same argument position that display failures use for the MaxError.
     * Code 6 tells the coroutine which kind of value it holds.
     */
    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        BuildersKt.launch(RewardedAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(owner, maxReward, maxAd, null, 6
        ));
    }
}
