/*
 * Collects two flows for RemoveAdDialog, chosen by kind. Kind 0 turns each RewardState into view
 * changes. Loading shows the reward button and the overlay, hides the network error, and makes the
 * dialog non-cancelable with actions off. NetworkAvailable hides the overlay and turns cancel and
 * actions back on. NetworkUnavailable hides the reward button, shows the error layout and allows
 * cancel, but keeps the actions off. Any other kind handles one-shot RewardEvents, either showing
 * the ad or dismissing the dialog. Handled values return Unit, and an unexpected one fails as an
 * unmatched when (AppAssertions.noWhenBranchMatched).
 */
package app.calnotix;

import ad.data.AdManager;
import ad.data.RewardedAd;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import assertions.AppAssertions;
import app.descriptors.ViewBindingHolder;

import com.dorvira.tortedor.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class RewardUiCollector implements FlowCollector {
    public final int kind;
    public final RemoveAdDialog fragment;

    public RewardUiCollector(RemoveAdDialog removeAdDialog, int i) {
        kind = i;
        fragment = removeAdDialog;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Every branch reads the dialog's fields anew on each emission, so it sees the current
        // binding and overlay.
        RemoveAdDialog dialog = this.fragment;
        switch (this.kind) {
            case 0: {
                RewardState it = (RewardState) value;
                if (it instanceof LoadingState) {
                    // binding must be set before any state arrives. When it is null, the
                    // uninitialized-property error names it.
                    ViewBindingHolder binding = dialog.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) binding.requestRewardButton).setVisibility(ConstraintLayout.VISIBLE);
                    ViewBindingHolder currentBinding = dialog.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ConstraintLayout) currentBinding.networkAlertView).setVisibility(ConstraintLayout.GONE);
                    View contentView = dialog.contentView;
                    if (contentView == null) {
                        // Attach the loading overlay to the dialog window on first use.
                        View loadingView = null;
                        ViewGroup viewGroup;
                        Dialog shownDialog;
                        Window window;
                        // The content container is looked up only when the dialog and its window
                        // exist. Otherwise viewGroup stays null, nothing is inflated and
                        // contentView stays null, so the next LoadingState tries again.
                        if ((shownDialog = dialog.getDialog()) != null && (window = shownDialog.getWindow()) != null) {
                            viewGroup = (ViewGroup) window.findViewById(android.R.id.content);
                        } else {
                            viewGroup = null;
                        }
                        if (viewGroup != null) {
                            loadingView = dialog.getLayoutInflater()
                                    .inflate(R.layout.ad_remove_reward_loading_layout, viewGroup, false);
                            viewGroup.addView(loadingView);
                            dialog.contentView = loadingView;
                        }
                        if (loadingView != null) {
                            loadingView.setVisibility(ConstraintLayout.VISIBLE);
                        }
                    } else {
                        contentView.setVisibility(ConstraintLayout.VISIBLE);
                    }
                    // The dialog cannot be cancelled and setActionsEnabled(false) turns its
                    // actions off while loading. NetworkAvailableState is the only state that
                    // turns both back on.
                    Dialog shownDialog;
                    if ((shownDialog = dialog.getDialog()) != null) {
                        shownDialog.setCancelable(false);
                    }
                    dialog.setActionsEnabled(false);
                } else if (it instanceof NetworkAvailableState) {
                    ViewBindingHolder binding = dialog.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) binding.requestRewardButton).setVisibility(ConstraintLayout.VISIBLE);
                    ViewBindingHolder currentBinding = dialog.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ConstraintLayout) currentBinding.networkAlertView).setVisibility(ConstraintLayout.GONE);
                    View contentView = dialog.contentView;
                    // A null contentView means the overlay was never inflated, so there is nothing
                    // to hide.
                    if (contentView != null) {
                        contentView.setVisibility(ConstraintLayout.GONE);
                    }
                    Dialog shownDialog;
                    if ((shownDialog = dialog.getDialog()) != null) {
                        shownDialog.setCancelable(true);
                    }
                    dialog.setActionsEnabled(true);
                } else if (it instanceof NetworkUnavailableState) {
                    ViewBindingHolder binding = dialog.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) binding.requestRewardButton).setVisibility(ConstraintLayout.GONE);
                    ViewBindingHolder currentBinding = dialog.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ConstraintLayout) currentBinding.networkAlertView).setVisibility(ConstraintLayout.VISIBLE);
                    View contentView = dialog.contentView;
                    if (contentView != null) {
                        contentView.setVisibility(ConstraintLayout.GONE);
                    }
                    Dialog shownDialog;
                    if ((shownDialog = dialog.getDialog()) != null) {
                        shownDialog.setCancelable(true);
                    }
                    dialog.setActionsEnabled(false);
                } else {
                    // IdleState leaves every view as it is. Any other RewardState subtype reaches
                    // AppAssertions.noWhenBranchMatched.
                    if (!Intrinsics.areEqual(it, IdleState.INSTANCE)) {
                        AppAssertions.noWhenBranchMatched();
                        return null;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                RewardEvent event = (RewardEvent) value;
                if (event instanceof ShowRewardEvent) {
                    RewardedAd ad = ((ShowRewardEvent) event).reward;
                    // When AdManager.isReady is false, the event is dropped with no retry and no
                    // change to the UI.
                    if (AdManager.isReady(ad)) {
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached to an activity.
                        FragmentActivity activity = dialog.requireActivity();
                        AdManager.show(ad, activity);
                    }
                } else if (event instanceof DismissEvent) {
                    dialog.dismiss();
                } else {
                    // Only ShowRewardEvent and DismissEvent are expected; any other event returns
                    // fail the same way.
                    AppAssertions.noWhenBranchMatched();
                    return null;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
