package ads;

import androidx.media3.common.t_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import ad.model.RewardAd;

import job.state.ChannelResult;

import app.login.LoginCoroutine;
import app.login.LoginRequestSuspendLambda;

/**
 * Forwards rewarded-ad callbacks as coroutines on RewardedAdCache.scope. The AdEmitter tags are 0
 * for clicked, 1 displayed, 2 hidden and 3 loaded.
 */
public final class RewardedAdListener implements MaxRewardedAdListener {
    public final RewardAd owner;

    public RewardedAdListener(RewardAd rewardAd) {
        this.owner = rewardAd;
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        ChannelResult.launch(RewardedAdCache.scope, null, new AdEmitter(owner, maxAd, null, 0), 3);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Tag 4 marks a rewarded display failure. Tag 6 is used for the reward itself.
        ChannelResult.launch(RewardedAdCache.scope, null, new LoginCoroutine(owner, maxError, maxAd, null, 4),
                3);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        ChannelResult.launch(RewardedAdCache.scope, null, new AdEmitter(owner, maxAd, null, 1), 3);
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        ChannelResult.launch(RewardedAdCache.scope, null, new AdEmitter(owner, maxAd, null, 2), 3);
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        RewardAd rewardAd = owner;
        ChannelResult.launch(RewardedAdCache.scope, null, new LoginRequestSuspendLambda(rewardAd, maxError,
                null, 5), 3);
        // The failure event is always launched. t_2.c() runs only when the ad has an entry in
        // shownAds.
        if (RewardedAdCache.shownAds.get(rewardAd) == null) {
            return;
        }
        t_2.c();
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        RewardAd rewardAd = owner;
        ChannelResult.launch(RewardedAdCache.scope, null, new AdEmitter(rewardAd, maxAd, null, 3), 3);
        // As with load failures, t_2.c() runs only for ads that have an entry in shownAds.
        if (RewardedAdCache.shownAds.get(rewardAd) == null) {
            return;
        }
        t_2.c();
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        ChannelResult.launch(RewardedAdCache.scope, null, new LoginCoroutine(owner, maxReward, maxAd, null, 6
        ), 3);
    }
}
