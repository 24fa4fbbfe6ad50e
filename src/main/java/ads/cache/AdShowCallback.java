/*
 * Reports what happens to a shown full-screen ad of an AdCache as ad events: displayed, clicked,
 * hidden, or failed to display.
 */
package ads.cache;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

import ad.data.AdClicked;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdHidden;
import ad.data.AdLoadException;
import ad.data.AdUnit;

/**
 * The cache, unit, cached ad and response info are fixed at construction. Each event therefore
 * builds its ad result from the same data, and every event of one showing describes that ad.
 */
public final class AdShowCallback extends FullScreenContentCallback {
    public final AdCache cache;
    public final AdUnit adUnit;
    public final CachedAd cachedAd;
    public final ResponseInfo responseInfo;

    public AdShowCallback(AdCache cache, AdUnit adUnit, CachedAd cachedAd, ResponseInfo responseInfo) {
        this.cache = cache;
        this.adUnit = adUnit;
        this.cachedAd = cachedAd;
        this.responseInfo = responseInfo;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Reported when the ad's content is shown, not when it is loaded.
        cache.dispatch(new AdDisplayed(adUnit, AdCache.buildAdResult(cache, adUnit, cachedAd, responseInfo)));
    }

    @Override
    public final void onAdClicked() {
        cache.dispatch(new AdClicked(adUnit, AdCache.buildAdResult(cache, adUnit, cachedAd, responseInfo)));
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A dismissal by the user is reported as AdHidden.
        cache.dispatch(new AdHidden(adUnit, AdCache.buildAdResult(cache, adUnit, cachedAd, responseInfo)));
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A display failure carries the SDK error's code and message in an AdLoadException, and
        // still attaches the ad result so the failed showing can be told apart.
        cache.dispatch(new AdDisplayFailed(adUnit, new AdLoadException(adError.getCode(), adError.getMessage()), AdCache.buildAdResult(cache, adUnit, cachedAd, responseInfo)));
    }
}
