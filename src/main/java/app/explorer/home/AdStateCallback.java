/*
 * Reacts to ad-related state changes for the owning home fragment. The kind fixed at construction
 * picks the handler: 0 treats the value as the main screen's MainState and chooses a banner kind
 * (AdType), and any other kind treats it as a Boolean ad-removal flag that hides and stops the
 * banner. Both handlers return Unit. (ExplorerHomeFragment collects its flows with it.)
 */
package app.explorer.home;

import app.ads.AdLoadState;
import ad.data.AdManager;
import ad.data.BannerAd;

import ad.result.AdType;

import app.login.state.MainState;

import com.google.android.gms.internal.ads.vg_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

public final class AdStateCallback implements Function2 {
    public final int kind;
    public final ExplorerHomeFragment owner;

    // kind 0 handles banner state updates, any other kind handles the ad-removal flag.
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return invoke((MainState) p1, (Continuation) p2);
            default:
                return invoke((Boolean) p1, (Continuation) p2);
        }
    }

    public AdStateCallback(ExplorerHomeFragment explorerHomeFragment, int kind) {
        this.kind = kind;
        this.owner = explorerHomeFragment;
    }

    /**
     * When the flag is true, the banner container is hidden, the load state is marked not running,
     * and any refresh job gets d(null) and is dropped before the ad is paused. False changes
     * nothing.
     */
    private Object invoke(Boolean bool, Continuation continuation) {
        if (bool.booleanValue()) {
            this.owner.bannerContainer.setVisibility(8);
            vg_2 adHolder = this.owner.bannerAdManager;
            AdLoadState loadState = (AdLoadState) adHolder.j;
            loadState.loading = false;
            Job refreshJob = loadState.job;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
            loadState.job = null;
            AdManager.pauseAd((BannerAd) adHolder.c);
        }
        return Unit.INSTANCE;
    }

    private Object invoke(MainState promoBannerState, Continuation continuation) {
        // Removed ads always give NONE. With the banner hidden (or landscape), search mode gives
        // NONE and otherwise BADGE. Everything else gives BANNER.
        AdType adBannerKind;
        if (promoBannerState.isAdRemoved) {
            adBannerKind = AdType.NONE;
        } else if (promoBannerState.isBannerHiddenOrLandscape) {
            adBannerKind = promoBannerState.isSearchMode ? AdType.NONE : AdType.BADGE;
        } else {
            adBannerKind = AdType.BANNER;
        }
        // The branch uses the ordinal, not the name. Ordinal 0 marks a pending refresh and
        // refreshes the promo banner. Ordinals 1 and 2 clear the pending flag and hide the home
        // slot, or the removal banner when there is no slot.
        int ordinal = adBannerKind.ordinal();
        if (ordinal == 0) {
            this.owner.promoRefreshPending = true;
            this.owner.refreshPromoBanner();
        } else if (ordinal == 1 || ordinal == 2) {
            this.owner.promoRefreshPending = false;
            if (this.owner.homeBannerSlot != null) {
                this.owner.homeBannerSlot.setVisibility(8);
            } else {
                this.owner.calnoTixBanner.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }
}
