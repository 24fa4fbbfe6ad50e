/*
 * Reacts to ad-related state changes for the owning home fragment. The kind fixed at construction
 * picks the handler: 0 treats the value as an AdState and chooses a banner kind, and any other
 * kind treats it as a Boolean ad-removal flag that hides and stops the banner. Both handlers
 * return z_2.a.
 */
package app.explorer.home;

import app.ads.AdLoadState;
import ad.data.AdManager;
import ad.data.BannerAd;

import banner.AdBannerKind;

import com.google.android.gms.internal.ads.vg_2;

import ki.z_2;

import oi.c_2;

import promo.AdState;

import rl.g1_2;

import xi.p_2;

public final class AdStateCallback implements p_2 {
    public final int kind;
    public final ExplorerHomeFragment owner;

    // kind 0 handles banner state updates, any other kind handles the ad-removal flag.
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return invoke((AdState) p1, (c_2) p2);
            default:
                return invoke((Boolean) p1, (c_2) p2);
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
    private Object invoke(Boolean bool, c_2 continuation) {
        if (bool.booleanValue()) {
            this.owner.bannerContainer.setVisibility(8);
            vg_2 adHolder = this.owner.bannerAdManager;
            AdLoadState loadState = (AdLoadState) adHolder.j;
            loadState.isRunning = false;
            g1_2 refreshJob = loadState.refreshJob;
            if (refreshJob != null) {
                refreshJob.d(null);
            }
            loadState.refreshJob = null;
            AdManager.pauseAd((BannerAd) adHolder.c);
        }
        return z_2.a;
    }

    private Object invoke(AdState promoBannerState, c_2 continuation) {
        // Removed ads always give NONE. In badge mode, a dismissed badge gives NONE and otherwise
        // BADGE. Everything else gives BANNER.
        AdBannerKind adBannerKind;
        if (promoBannerState.adsRemoved) {
            adBannerKind = AdBannerKind.NONE;
        } else if (promoBannerState.badgeMode) {
            adBannerKind = promoBannerState.badgeDismissed ? AdBannerKind.NONE : AdBannerKind.BADGE;
        } else {
            adBannerKind = AdBannerKind.BANNER;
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
        return z_2.a;
    }
}
