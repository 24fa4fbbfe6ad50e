/*
 * Turns the callbacks of one MAX interstitial or rewarded ad into ad events on its cache's stream:
 * loaded, load failed, displayed, display failed, clicked, hidden and (rewarded only) the earned
 * reward.
 */
package app.ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import ad.data.AdClicked;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdHidden;
import ad.data.AdLoadFailed;
import ad.data.AdLoaded;
import ad.data.AdUnit;
import ad.data.UserRewarded;
import app.revenue.AdRevenueListener;
import app.util2.CommonUtils;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Every callback becomes a single non-suspending tryEmit, so the SDK's callback returns at once;
 * if the flow cannot take an event without suspending, tryEmit returns false and that event is not
 * delivered.
 */
public final class FullScreenAdListener implements MaxRewardedAdListener {
    /**
     * Each event is tagged with this unit, so collectors that filter on event.ad, such as
     * ReturnAdTracker, pick out this ad's events.
     */
    public final AdUnit ad;
    public final MutableSharedFlow events;

    public FullScreenAdListener(AdUnit ad, MutableSharedFlow events) {
        this.ad = ad;
        this.events = events;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        events.tryEmit(new AdLoaded(ad, AdRevenueListener.toMetaData(maxAd)));
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // The SDK's adUnitId argument is not used, and no MaxAd exists yet, so this event carries
        // only the unit and the converted error.
        events.tryEmit(new AdLoadFailed(ad, CommonUtils.convertMaxError(error)));
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        events.tryEmit(new AdDisplayed(ad, AdRevenueListener.toMetaData(maxAd)));
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
        // Unlike a load failure, a display failure has an ad, so its metadata travels with the
        // error.
        events.tryEmit(new AdDisplayFailed(ad, CommonUtils.convertMaxError(error), AdRevenueListener.toMetaData(maxAd)));
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        events.tryEmit(new AdClicked(ad, AdRevenueListener.toMetaData(maxAd)));
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        events.tryEmit(new AdHidden(ad, AdRevenueListener.toMetaData(maxAd)));
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward reward) {
        // The reward's label and amount are copied into the event as the SDK reports them.
        events.tryEmit(new UserRewarded(ad, reward.getLabel(), reward.getAmount(), AdRevenueListener.toMetaData(maxAd)));
    }
}
