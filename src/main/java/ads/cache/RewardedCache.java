/*
 * Full-screen cache for rewarded ads, whose ads expire after one hour like interstitials. A
 * rewarded ad is shown with a RewardListener, which reports the earned reward as UserRewarded.
 */
package ads.cache;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;

import ad.data.AdUnit;
import ad.data.UserRewarded;
import kotlin.Unit;

/**
 * requestAd wraps a loaded RewardedAd in a LoadedFullScreenAd whose two lambdas hold back the SDK
 * calls until AdCache binds and shows it.
 */
public final class RewardedCache extends AdCache {
    /**
     * 3600000 ms is 60 × 60 × 1000, one hour of expiry; "rewarded" is the format name given to
     * AdCache.
     */
    public static final RewardedCache instance = new RewardedCache(3600000L, "rewarded");

    public RewardedCache(long expiryMillis, String adFormat) {
        super(expiryMillis, adFormat);
    }

    @Override
    public final void requestAd(Context context, AdUnit adUnit, LoadSuccessCallback onSuccess, LoadFailureCallback onFailure) {
        // The unit must be an ad.data.RewardedAd, or the cast throws ClassCastException.
        ad.data.RewardedAd rewardedAd = (ad.data.RewardedAd) adUnit;
        RewardedAd.load(context, rewardedAd.unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // The bind lambda gets (content callback, paid listener) and the show lambda gets
                // (activity, reward listener). Their arguments are untyped, so a wrong type fails
                // only when the lambda runs.
                onSuccess.invoke(new LoadedFullScreenAd(ad.getResponseInfo(), (callback, paidListener) -> {
                    ad.setFullScreenContentCallback((com.google.android.gms.ads.FullScreenContentCallback) callback);
                    ad.setOnPaidEventListener((com.google.android.gms.ads.OnPaidEventListener) paidListener);
                    return Unit.INSTANCE;
                }, (activity, rewardListener) -> {
                    ad.show((android.app.Activity) activity, (OnUserEarnedRewardListener) rewardListener);
                    return Unit.INSTANCE;
                }));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The raw LoadAdError is passed on, unconverted.
                onFailure.invoke(loadAdError);
            }
        });
    }

    /**
     * Sends an already built UserRewarded into this cache's events.
     */
    public final void onRewarded(UserRewarded event) {
        dispatch(event);
    }

    /** Reports the reward of a shown rewarded ad through its cache. */
    public static final class RewardListener implements OnUserEarnedRewardListener {
        public final AdCache cache;
        public final AdUnit adUnit;
        public final CachedAd cachedAd;

        public RewardListener(AdCache cache, AdUnit adUnit, CachedAd cachedAd) {
            this.cache = cache;
            this.adUnit = adUnit;
            this.cachedAd = cachedAd;
        }

        @Override
        public final void onUserEarnedReward(RewardItem rewardItem) {
            // requireNonNull throws if the reward has no type. The response info is taken from the
            // cached ad itself rather than passed in.
            cache.dispatch(new UserRewarded(adUnit, Objects.requireNonNull(rewardItem.getType()), rewardItem.getAmount(), AdCache.buildAdResult(cache, adUnit, cachedAd, cachedAd.loaded.responseInfo)));
        }
    }
}
