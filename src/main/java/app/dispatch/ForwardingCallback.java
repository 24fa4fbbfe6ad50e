/*
 * The AppLovin revenue listener of the ad caches: each ad format hands the revenue event of its ad
 * to a task on its own scope. The caseId chosen at construction selects the format, and target
 * must be the ad of that format, or a ClassCastException follows when the callback fires.
 */
package app.dispatch;

import ads.BannerAdScope;
import ads.BannerAdTask;
import ads.InterstitialAdScope;
import ads.InterstitialAdTask;
import ads.MrecAdScope;
import ads.MrecAdTask;
import ads.NativeAdScope;
import ads.NativeAdTask;
import ads.RewardAdScope;
import ads.RewardAdTask;

import ad.model.RewardAd;
import ad.model.InterstitialAd;
import ad.model.NativeAd;
import ad.model.MrecAd;
import ad.model.BannerAd;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ForwardingCallback implements MaxAdRevenueListener {
    /**
     * 13 interstitial, 14 mrec, 15 native, 16 banner; any other id is a reward ad.
     */
    public final int caseId;
    public final Object target;

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // Each ad format hands the revenue event to a coroutine on its own scope instead of doing
        // the work on the listener's thread. Unlisted ids are treated as reward ads.
        switch (this.caseId) {
            case 13:
                BuildersKt.launch(InterstitialAdScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InterstitialAdTask((InterstitialAd) this.target, maxAd, null, 4));
                break;
            case 14:
                BuildersKt.launch(MrecAdScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MrecAdTask((MrecAd) this.target, maxAd, null, 5));
                break;
            case 15:
                BuildersKt.launch(NativeAdScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NativeAdTask((NativeAd) this.target, maxAd, null, 3));
                break;
            case 16:
                BuildersKt.launch(BannerAdScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerAdTask((BannerAd) this.target, maxAd, null, 5));
                break;
            default:
                BuildersKt.launch(RewardAdScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardAdTask((RewardAd) this.target, maxAd, null, 4));
                break;
        }
    }

    public ForwardingCallback(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
