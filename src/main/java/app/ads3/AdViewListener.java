/*
 * Forwards MaxAdView callbacks to the MREC cache or the banner cache. Each callback starts an
 * event object in that cache's scope through w_2.t, and a trailing number tells the event object
 * which callback fired. Load outcomes also show a toast when that cache's pendingViews holds a
 * value for the same ad. Each instance is bound to one ad unit and one kind, and the cast of
 * adUnit must match that kind.
 */
package app.ads3;

import androidx.compose.runtime.s1_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import ad.data.BannerAd;
import ad.data.MrecAd;

import app.crash.StartupCoroutine;
import app.ui.ToastHelper;

import rl.w_2;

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
                    // The last constructor argument picks the event: across these callbacks 0 is a
                    // click, 1 a collapse, 2 a display, 3 an expand and 4 a load.
                    w_2.t(MrecAdCache.scope, null, null, new MrecAdEvent((MrecAd) adUnit, ad, null, 0), 3);
                    return;
                }
            default:
                {
                    w_2.t(BannerAdCache.scope, null, null, new BannerAdEvent((BannerAd) adUnit, ad, null, 0), 3);
                    return;
                }
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        switch (kind) {
            case 0:
                {
                    w_2.t(MrecAdCache.scope, null, null, new MrecAdEvent((MrecAd) adUnit, ad, null, 1), 3);
                    return;
                }
            default:
                {
                    w_2.t(BannerAdCache.scope, null, null, new BannerAdEvent((BannerAd) adUnit, ad, null, 1), 3);
                    return;
                }
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        switch (kind) {
            case 0:
                {
                    // Display failures go through s1_2 instead, with tag 9 for MREC and 11 for
                    // banner; the MaxError is passed before the ad.
                    w_2.t(MrecAdCache.scope, null, null, new s1_2((MrecAd) adUnit, error, ad, null, 9), 3);
                    return;
                }
            default:
                {
                    w_2.t(BannerAdCache.scope, null, null, new s1_2((BannerAd) adUnit, error, ad, null, 11), 3);
                    return;
                }
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        switch (kind) {
            case 0:
                {
                    w_2.t(MrecAdCache.scope, null, null, new MrecAdEvent((MrecAd) adUnit, ad, null, 2), 3);
                    return;
                }
            default:
                {
                    w_2.t(BannerAdCache.scope, null, null, new BannerAdEvent((BannerAd) adUnit, ad, null, 2), 3);
                    return;
                }
        }
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        switch (kind) {
            case 0:
                {
                    w_2.t(MrecAdCache.scope, null, null, new MrecAdEvent((MrecAd) adUnit, ad, null, 3), 3);
                    return;
                }
            default:
                {
                    w_2.t(BannerAdCache.scope, null, null, new BannerAdEvent((BannerAd) adUnit, ad, null, 3), 3);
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
                    // Load failures go through StartupCoroutine, with tag 27 for MREC and 29 for
                    // banner, built around the MaxError.
                    w_2.t(MrecAdCache.scope, null, null, new StartupCoroutine(mrecAd = (MrecAd) adUnit, error, null, 27), 3);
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
                    w_2.t(BannerAdCache.scope, null, null, new StartupCoroutine(bannerAd = (BannerAd) adUnit, error, null, 29), 3);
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
                    w_2.t(MrecAdCache.scope, null, null, new MrecAdEvent(mrecAd = (MrecAd) adUnit, ad, null, 4), 3);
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
                    w_2.t(BannerAdCache.scope, null, null, new BannerAdEvent(bannerAd = (BannerAd) adUnit, ad, null, 4), 3);
                    if (BannerAdCache.pendingViews.get(bannerAd) != null) {
                        ToastHelper.show();
                    }
                    return;
                }
        }
    }
}
