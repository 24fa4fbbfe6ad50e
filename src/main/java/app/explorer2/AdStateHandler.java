/*
 * Applies ad-related state updates to a HomeFragment, with the branch picked by the type given at
 * construction. Type 0 reads a MainState, classifies it into an AdType, and then either marks a
 * promo banner as pending or hides the banner slot. Any other type takes a Boolean and, when it is
 * true, hides the banner view and releases the ad manager's banner. Both branches return a0_2.a.
 */
package app.explorer2;

import android.view.View;

import adbanner.BannerAds;
import ads.result.AdType;
import ad.model.AdManager;
import app.login.state.MainState;
import cg.p_2;
import mf.a0_2;
import rf.c_2;

public final class AdStateHandler implements p_2 {
    public final int type;
    public final HomeFragment owner;

    public AdStateHandler(HomeFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int type = this.type;
        final a0_2 a = a0_2.a;
        final HomeFragment owner = this.owner;
        switch (type) {
            case 0: {
                MainState state = (MainState) p1;
                final c_2 p3 = (c_2) p2;
                int arg = HomeFragment.DEFAULT_FLAG;
                AdType adType;
                // Disabled ads are checked first. A hidden or landscape banner then gives NONE in
                // search mode and BADGE otherwise. For example, ads enabled, banner hidden and not
                // searching gives BADGE.
                if (state.adsDisabled) adType = AdType.NONE;
                else if (state.isBannerHiddenOrLandscape) adType = state.isSearchMode ? AdType.NONE : AdType.BADGE;
                else adType = AdType.BANNER;
                // Branches on the constant's declaration position in AdType, so reordering those
                // constants changes which branch runs.
                switch(adType.ordinal()){
                    case 0: {
                        owner.promoPending = true;
                        owner.updatePromoBanner();
                        break;
                    }
                    case 1:
                    case 2: {
                        owner.promoPending = false;
                        View slot = owner.homeBannerSlot;
                        // homeBannerSlot is hidden when present, otherwise calnoTixBanner.
                        if(slot != null) slot.setVisibility(View.GONE);
                        else owner.calnoTixBanner.setVisibility(View.GONE);
                        break;
                    }
                }
                return a;
            }

            default: {
                Boolean b = (Boolean) p1;
                final c_2 p3 = (c_2) p2;
                int arg = HomeFragment.DEFAULT_FLAG;
                // Auto-unboxing means a null Boolean throws NullPointerException here.
                if(b) {
                    owner.bannerView.setVisibility(View.GONE);
                    AdManager adManager = owner.adManager;
                    BannerAds.release(adManager.banner);
                }
                return a;
            }
        }
    }
}
