/*
 * Reports the events of a banner or MREC AdView through its AdFormatCache: loaded or failed,
 * impression (displayed), click, opened (expanded) and closed (collapsed).
 */
package ads.cache;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayed;
import ad.data.AdExpanded;
import ad.data.AdLoadFailed;
import ad.data.AdLoaded;
import ad.data.AdUnit;
import app.util2.CommonUtils;

/**
 * Every event except a load failure carries an ad result built from the same LoadedAd, cache and
 * unit. All events of one AdView therefore describe that view.
 */
public final class FormatAdListener extends AdListener {
    public final AdFormatCache cache;
    public final AdUnit adKey;
    public final LoadedAd loadedAd;

    public FormatAdListener(AdFormatCache cache, AdUnit adKey, LoadedAd loadedAd) {
        this.cache = cache;
        this.adKey = adKey;
        this.loadedAd = loadedAd;
    }

    @Override
    public final void onAdLoaded() {
        // A successful load leaves isShowing as it was; only a failure below clears it.
        cache.dispatch(new AdLoaded(adKey, AdFormatCache.buildAdResult(loadedAd, cache, adKey)));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clears the started-load mark, as AdViewStep's failure step does, so the AdView no longer
        // counts as loading after a failed load.
        loadedAd.isShowing = false;
        // The SDK error is converted for the event, and no ad result is attached because nothing
        // loaded.
        cache.dispatch(new AdLoadFailed(adKey, CommonUtils.convertLoadAdError(error)));
    }

    @Override
    public final void onAdImpression() {
        // The displayed event comes from the SDK's impression, not from the load.
        cache.dispatch(new AdDisplayed(adKey, AdFormatCache.buildAdResult(loadedAd, cache, adKey)));
    }

    @Override
    public final void onAdClicked() {
        cache.dispatch(new AdClicked(adKey, AdFormatCache.buildAdResult(loadedAd, cache, adKey)));
    }

    @Override
    public final void onAdOpened() {
        cache.dispatch(new AdExpanded(adKey, AdFormatCache.buildAdResult(loadedAd, cache, adKey)));
    }

    @Override
    public final void onAdClosed() {
        cache.dispatch(new AdCollapsed(adKey, AdFormatCache.buildAdResult(loadedAd, cache, adKey)));
    }
}
