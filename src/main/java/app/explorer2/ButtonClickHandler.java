/*
 * Handles clicks for two HomeFragment buttons, choosing by the type given at construction. Type 0
 * sends AdEvent.INSTANCE to viewModel3, and any other type logs the remove-ad-banner analytics
 * event and has adEventLogger launch its ad dialog.
 */
package app.explorer2;

import android.view.View;

import app.ad.collect.AdInterstitialHelper;
import app.login.state.AdEvent;
import app.util3.AppUtils;
import nf.y_2;
import okio.a_2;
import viewmodel.BaseViewModel;

public final class ButtonClickHandler implements View.OnClickListener {
    public final int type;
    public final HomeFragment owner;

    public ButtonClickHandler(HomeFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View p1) {
        final int type = this.type;
        final HomeFragment owner = this.owner;
        switch (type) {
            default: {
                int arg = HomeFragment.DEFAULT_FLAG;
                AppUtils.logAnalyticsEvent("home_remove_ad_banner_click", y_2.a);
                final AdInterstitialHelper adEventLogger = owner.adEventLogger;
                // The getClass() call makes a null adEventLogger fail with NullPointerException
                // before the dialog is launched.
                adEventLogger.getClass();
                adEventLogger.launchAdDialog(new a_2(14), true);
                break;
            }

            case 0: {
                final BaseViewModel vm = owner.viewModel3;
                // When viewModel3 is null the click does nothing.
                if (vm != null) {
                    vm.dispatch(AdEvent.INSTANCE);
                }
                break;
            }
        }
    }
}
