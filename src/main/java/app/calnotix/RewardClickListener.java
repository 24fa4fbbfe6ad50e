/*
 * Handles clicks for three buttons of RemoveAdDialog, chosen by kind. Kind 0 starts loading a
 * rewarded ad unless a load is already under way. Kind 1 dismisses the dialog. Any other kind
 * stores today's date as the skip date in shared preferences and then launches a ViewModelTask.
 */
package app.calnotix;

import ad.data.AdManager;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.a1_2;

import app.analytics.Analytics;
import app.prefs.PreferenceUtils;

import java.util.Date;

import ul.w0_2;

public final class RewardClickListener implements View.OnClickListener {
    public final int kind;
    public final RemoveAdDialog dialog;

    public RewardClickListener(RemoveAdDialog removeAdDialog, int i) {
        kind = i;
        dialog = removeAdDialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                RemoveAdDialog removeAdDialog = this.dialog;
                Analytics.logEvent("remove_ad_dialog_rew_click", li.w_2.a);
                AdRewardViewModel viewModel = removeAdDialog.viewModel;
                // viewModel is a field of the dialog; if it is still null when clicked, yi.j_2.g
                // gets the field name and throw null follows.
                if (viewModel == null) {
                    yi.j_2.g("viewModel");
                    throw null;
                } else {
                    w0_2 state = viewModel.state;

                    // Repeated taps while the state is already LoadingState neither replace the
                    // state nor start a second load.
                    if (!(state.getValue() instanceof LoadingState)) {
                        // The new LoadingState is handed to state before AdManager.load runs.
                        state.h(null, new LoadingState());
                        AdManager.load(viewModel.adController);
                    }

                }
                return;
            }

            case 1: {
                pc.e_2 removeAdDialog = this.dialog;
                removeAdDialog.dismiss();
                return;
            }

            default: {
                AdRewardViewModel viewModel = this.dialog.viewModel;
                if (viewModel == null) {
                    yi.j_2.g("viewModel");
                    throw null;
                } else {
                    SharedPreferences preferences = PreferenceUtils.getPreferences();
                    SharedPreferences.Editor editor = preferences.edit();
                    // The current date is formatted with PreferenceUtils.dateFormat and saved
                    // under ad_removal_dialog_skip_date_key. apply() commits the change in memory
                    // and writes to disk asynchronously.
                    editor.putString("ad_removal_dialog_skip_date_key", PreferenceUtils.dateFormat.format(new Date()));
                    editor.apply();
                    // ViewModelTask is built with the view model, null and 2, then launched
                    // through rl.w_2.t on the value a1_2.g derives from the view model.
                    rl.w_2.t(a1_2.g(viewModel), null, null, new ViewModelTask(viewModel, null, 2), 3);
                    return;
                }
            }
        }
    }
}
