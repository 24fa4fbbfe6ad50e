/*
 * Handles clicks for three buttons of RemoveAdDialog, chosen by kind. Kind 0 starts loading a
 * rewarded ad unless a load is already under way. Kind 1 dismisses the dialog. Any other kind
 * stores today's date as the skip date in shared preferences and then launches a ViewModelTask.
 */
package app.calnotix;

import ad.data.AdManager;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.ads.AdPrefs;
import app.util3.AppUtils;

import java.util.Collections;
import java.util.Date;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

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
                AppUtils.logAnalyticsEvent("remove_ad_dialog_rew_click", Collections.emptyMap());
                AdRewardViewModel viewModel = removeAdDialog.viewModel;
                // viewModel is a field of the dialog; if it is still null when clicked, the
                // uninitialized-property error names it.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else {
                    MutableStateFlow state = viewModel.state;

                    // Repeated taps while the state is already LoadingState neither replace the
                    // state nor start a second load.
                    if (!(state.getValue() instanceof LoadingState)) {
                        // The new LoadingState is handed to state before AdManager.load runs.
                        state.setValue(new LoadingState());
                        AdManager.load(viewModel.adController);
                    }

                }
                return;
            }

            case 1: {
                RemoveAdDialog removeAdDialog = this.dialog;
                removeAdDialog.dismiss();
                return;
            }

            default: {
                AdRewardViewModel viewModel = this.dialog.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else {
                    SharedPreferences preferences = AdPrefs.getPreferences();
                    SharedPreferences.Editor editor = preferences.edit();
                    // The current date is formatted with AdPrefs.dateFormat and saved
                    // under ad_removal_dialog_skip_date_key. apply() commits the change in memory
                    // and writes to disk asynchronously.
                    editor.putString("ad_removal_dialog_skip_date_key", AdPrefs.dateFormat.format(new Date()));
                    editor.apply();
                    // ViewModelTask is built with the view model, null and 2, then launched
                    // in the view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelTask(viewModel, null, 2));
                    return;
                }
            }
        }
    }
}
