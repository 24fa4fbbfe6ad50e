/*
 * Handles clicks on the home fragment's ad banners. Kind 0 sends a click action to viewModel2 when
 * it exists. Any other kind logs a removal-banner click event and opens a dialog through the page
 * tracker.
 */
package app.explorer.home;

import android.view.View;

import app.util3.AppUtils;

import purchase.RemoveAdsAction;

import app.login.state.AdEvent;

public final class AdBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final ExplorerHomeFragment owner;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                if (this.owner.viewModel2 != null) {
                    this.owner.viewModel2.dispatch(AdEvent.INSTANCE);
                    return;
                }
                return;
            default:
                AppUtils.logAnalyticsEvent("home_remove_ad_banner_click", kotlin.collections.MapsKt.emptyMap());
                this.owner.adPageTracker.launchDialog(new RemoveAdsAction(16), true);
                return;
        }
    }

    public AdBannerClickListener(ExplorerHomeFragment explorerHomeFragment, int kind) {
        this.kind = kind;
        this.owner = explorerHomeFragment;
    }
}
