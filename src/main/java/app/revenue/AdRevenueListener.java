/*
 * Reports a MAX ad's revenue as AdRevenuePaid into the event stream of its cache; kind picks the
 * cache: 16 rewarded, 17 interstitial, 18 MREC, 19 native, 20 banner. toMetaData describes a MaxAd
 * for every MAX event.
 */
package app.revenue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import ad.data.AdRevenuePaid;
import ad.data.AdUnit;
import ad.data.EstAdMetaData;
import ad.data.EstAdSize;
import app.ads3.AdRegistry;
import app.ads3.BannerAdCache;
import app.ads3.InterstitialAdCache;
import app.ads3.MrecAdCache;
import app.ads3.RewardedAdCache;
import kotlinx.coroutines.flow.MutableSharedFlow;
import sdk.AdsRuntime;

/**
 * Turns each paid-revenue callback into an AdRevenuePaid record and pushes it into the shared flow
 * that kind selects. onAdRevenuePaid calls events to pick the flow and toMetaData to build the
 * description, then emits without suspending. The listener holds only the ad unit and kind it was
 * built with.
 */
public final class AdRevenueListener implements MaxAdRevenueListener {
    public final AdUnit adUnit;
    public final int kind;

    public AdRevenueListener(AdUnit adUnit, int kind) {
        this.adUnit = adUnit;
        this.kind = kind;
    }

    /**
     * Any kind other than 16 to 19 falls to the banner flow, so 20 and an unlisted value such as 5
     * both land there.
     */
    public static MutableSharedFlow events(int kind) {
        switch (kind) {
            case 16:
                return RewardedAdCache.events;
            case 17:
                return InterstitialAdCache.events;
            case 18:
                return MrecAdCache.events;
            case 19:
                return AdRegistry.events;
            default:
                return BannerAdCache.events;
        }
    }

    public static EstAdMetaData toMetaData(MaxAd ad) {
        AppLovinSdkUtils.Size size = ad.getSize();
        // The country code comes from the SDK configuration only once AdsRuntime.context is set;
        // before that it is null.
        String country = AdsRuntime.context != null ? AppLovinSdk.getInstance(AdsRuntime.context).getConfiguration().getCountryCode() : null;
        // The currency is fixed as "USD", a missing size becomes null rather than a zero size, and
        // the last argument is always null.
        return new EstAdMetaData(ad.getNetworkName(), ad.getRequestLatencyMillis(), ad.getRevenue(), ad.getRevenuePrecision(),
                ad.getFormat().getLabel(), ad.getPlacement(), ad.getNetworkPlacement(), ad.getCreativeId(), ad.getDspName(), ad.getDspId(),
                size != null ? new EstAdSize(size.getWidth(), size.getHeight()) : null, ad.getAdUnitId(), country, "USD", null);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // tryEmit does not suspend; if the flow has no room for the value it returns false, and
        // this method ignores that result.
        events(kind).tryEmit(new AdRevenuePaid(adUnit, toMetaData(ad)));
    }
}
