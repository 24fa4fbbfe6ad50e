/*
 * Forwards MaxAdView callbacks to the MREC cache or the banner cache: each callback emits the
 * matching ad event into that cache's event stream. Load outcomes also show a toast when that cache's pendingViews holds a
 * value for the same ad. Each instance is bound to one ad unit and one kind, and the cast of
 * adUnit must match that kind.
 */
package app.ads3;


import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdExpanded;
import ad.data.AdLoadFailed;
import ad.data.AdLoaded;
import ad.data.BannerAd;
import ad.data.MrecAd;

import app.revenue.AdRevenueListener;
import app.ui.ToastHelper;
import app.util2.CommonUtils;

// kind 0 serves MREC views, any other kind banner views
public final class AdViewListener implements MaxAdViewAdListener {
    /**
     * Only 0 is tested; any other value takes the banner path and casts adUnit to BannerAd.
     */
    public final int kind;
    /**
     * Held as Object so one class serves both formats. A value whose type doesn't match kind fails
     * with ClassCastException on the first callback.
     */
    public final Object adUnit;

    public AdViewListener(Object adUnit, int kind) {
        this.kind = kind;
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        switch (kind) {
            case 0:
                {
                    MrecAdCache.events.tryEmit(new AdClicked((MrecAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    return;
                }
            default:
                {
                    BannerAdCache.events.tryEmit(new AdClicked((BannerAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    return;
                }
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        switch (kind) {
            case 0:
                {
                    MrecAdCache.events.tryEmit(new AdCollapsed((MrecAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    return;
                }
            default:
                {
                    BannerAdCache.events.tryEmit(new AdCollapsed((BannerAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    return;
                }
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (kind) {
            case 0:
                {
                    MrecAdCache.events.tryEmit(new AdDisplayFailed((MrecAd) adUnit, CommonUtils.convertMaxError(error), AdRevenueListener.toMetaData(ad)));
                    return;
                }
            default:
                {
                    BannerAdCache.events.tryEmit(new AdDisplayFailed((BannerAd) adUnit, CommonUtils.convertMaxError(error), AdRevenueListener.toMetaData(ad)));
                    return;
                }
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        switch (kind) {
            case 0:
                {
                    MrecAdCache.events.tryEmit(new AdDisplayed((MrecAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    return;
                }
            default:
                {
                    BannerAdCache.events.tryEmit(new AdDisplayed((BannerAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    return;
                }
        }
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        switch (kind) {
            case 0:
                {
                    MrecAdCache.events.tryEmit(new AdExpanded((MrecAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    return;
                }
            default:
                {
                    BannerAdCache.events.tryEmit(new AdExpanded((BannerAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    return;
                }
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // nothing to do when an ad view is hidden
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError error) {
        switch (kind) {
            case 0:
                {
                    MrecAd mrecAd;
                    MrecAdCache.events.tryEmit(new AdLoadFailed(mrecAd = (MrecAd) adUnit, CommonUtils.convertMaxError(error)));
                    // The event is started first in either case. The toast appears only if
                    // pendingViews maps this ad to a non-null value.
                    if (MrecAdCache.pendingViews.get(mrecAd) != null) {
                        ToastHelper.show();
                    }
                    return;
                }
            default:
                {
                    BannerAd bannerAd;
                    BannerAdCache.events.tryEmit(new AdLoadFailed(bannerAd = (BannerAd) adUnit, CommonUtils.convertMaxError(error)));
                    if (BannerAdCache.pendingViews.get(bannerAd) != null) {
                        ToastHelper.show();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        switch (kind) {
            case 0:
                {
                    MrecAd mrecAd;
                    MrecAdCache.events.tryEmit(new AdLoaded(mrecAd = (MrecAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    // ToastHelper.show takes no arguments, so a successful load produces the same
                    // toast as a failed one.
                    if (MrecAdCache.pendingViews.get(mrecAd) != null) {
                        ToastHelper.show();
                    }
                    return;
                }
            default:
                {
                    BannerAd bannerAd;
                    BannerAdCache.events.tryEmit(new AdLoaded(bannerAd = (BannerAd) adUnit, AdRevenueListener.toMetaData(ad)));
                    if (BannerAdCache.pendingViews.get(bannerAd) != null) {
                        ToastHelper.show();
                    }
                    return;
                }
        }
    }
}
