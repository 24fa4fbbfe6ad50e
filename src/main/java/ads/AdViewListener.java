/*
 * Receives MAX ad-view callbacks for one MREC or banner ad and turns each one into a coroutine
 * launched on the matching cache's single-threaded scope. Each coroutine gets the owner, the ad or
 * error, and an int code that tells the events apart. A variant of 0 selects MrecAdCache with
 * AdStateEmitter, and any other value selects BannerAdCache with AdEventEmitter. Load success and
 * load failure also show a toast, but only when the owner has a non-null entry in that cache's
 * shownAds map. Hidden events are dropped.
 */
package ads;

import app.ui.ToastHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.login.LoginCoroutine;
import app.login.LoginRequestSuspendLambda;

import ad.model.MrecAd;
import ad.model.BannerAd;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdViewListener implements MaxAdViewAdListener {
    // 0 for MREC ads, any other value for banner ads.
    public final int variant;
    /**
     * Must be an MrecAd when variant is 0 and a BannerAd otherwise. Every callback casts it, so a
     * mismatch throws ClassCastException at the first event.
     */
    public final Object owner;

    /**
     * The owner comes first and the variant second, and MrecAdCache.getMrecView passes 0 for its
     * views. The pair never changes afterwards, so one listener serves exactly one ad.
     */
    public AdViewListener(Object obj, int i) {
        this.variant = i;
        this.owner = obj;
    }

    /**
     * Both emitter types get the same code for the same event: 0 for a click, 1 for a collapse, 2
     * for a display, 3 for an expand and 4 for a load. The coroutine is launched and not awaited,
     * so this callback returns at once.
     */
    @Override
    public final void onAdClicked(MaxAd maxAd) {
        switch (this.variant) {
            case 0:
                BuildersKt.launch(MrecAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdStateEmitter((MrecAd) this.owner, maxAd,
                        null, 0));
                break;
            default:
                BuildersKt.launch(BannerAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdEventEmitter((BannerAd) this.owner, maxAd,
                        null, 0));
                break;
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
        switch (this.variant) {
            case 0:
                BuildersKt.launch(MrecAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdStateEmitter((MrecAd) this.owner, maxAd,
                        null, 1));
                break;
            default:
                BuildersKt.launch(BannerAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdEventEmitter((BannerAd) this.owner, maxAd,
                        null, 1));
                break;
        }
    }

    /**
     * Display failures go to LoginCoroutine with the error and the ad. The trailing code is 3 for
     * an MREC owner and 5 for a banner owner, so the one coroutine class can tell the two kinds
     * apart.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        switch (this.variant) {
            case 0:
                BuildersKt.launch(MrecAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LoginCoroutine((MrecAd) this.owner, maxError, maxAd, null, 3
                        ));
                break;
            default:
                BuildersKt.launch(BannerAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LoginCoroutine((BannerAd) this.owner, maxError, maxAd, null, 5
                        ));
                break;
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        switch (this.variant) {
            case 0:
                BuildersKt.launch(MrecAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdStateEmitter((MrecAd) this.owner, maxAd,
                        null, 2));
                break;
            default:
                BuildersKt.launch(BannerAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdEventEmitter((BannerAd) this.owner, maxAd,
                        null, 2));
                break;
        }
    }

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
        switch (this.variant) {
            case 0:
                BuildersKt.launch(MrecAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdStateEmitter((MrecAd) this.owner, maxAd,
                        null, 3));
                break;
            default:
                BuildersKt.launch(BannerAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdEventEmitter((BannerAd) this.owner, maxAd,
                        null, 3));
                break;
        }
    }

    /**
     * Left empty for both variants, so hiding a view launches no coroutine and shows no toast.
     */
    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    /**
     * Only the unit id string and the error arrive here, with no MaxAd. LoginRequestSuspendLambda
     * therefore gets just the owner and the error, with code 3 for MREC and 6 for banner.
     */
    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        switch (this.variant) {
            case 0:
                MrecAd mrecAd = (MrecAd) this.owner;
                // launch only schedules the coroutine on the scope's single worker, so the
                // shownAds check below may run before the coroutine does.
                BuildersKt.launch(MrecAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LoginRequestSuspendLambda(mrecAd, maxError, null, 3
                        ));
                // The event is launched first in every case. the load-failed toast shows only when the ad
                // has an entry in shownAds.
                if (MrecAdCache.shownAds.get(mrecAd) == null) {
                    return;
                }
                ToastHelper.show();
                break;
            default:
                BannerAd bannerAd = (BannerAd) this.owner;
                BuildersKt.launch(BannerAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LoginRequestSuspendLambda(bannerAd, maxError, null, 6
                        ));
                // Same rule as the MREC branch: a missing key and a key mapped to null both return
                // without a toast, because get yields null in either case.
                if (BannerAdCache.shownAds.get(bannerAd) == null) {
                    return;
                }
                ToastHelper.show();
                break;
        }
    }

    /**
     * Code 4 marks a load for either emitter. The banner branch mirrors the MREC branch, using
     * BannerAdCache's scope and map.
     */
    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        switch (this.variant) {
            case 0:
                MrecAd mrecAd = (MrecAd) this.owner;
                BuildersKt.launch(MrecAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdStateEmitter(mrecAd, maxAd, null, 4));
                // As with load failures, the toast shows only for ads that have an entry in shownAds.
                if (MrecAdCache.shownAds.get(mrecAd) == null) {
                    return;
                }
                ToastHelper.show();
                break;
            default:
                BannerAd bannerAd = (BannerAd) this.owner;
                BuildersKt.launch(BannerAdCache.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdEventEmitter(bannerAd, maxAd, null, 4));
                if (BannerAdCache.shownAds.get(bannerAd) == null) {
                    return;
                }
                ToastHelper.show();
                break;
        }
    }
}
