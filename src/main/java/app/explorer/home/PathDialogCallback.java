/*
 * Carries a fragment and a path into dialog button handlers, with kind choosing between handing a
 * confirmed selection to the picker host and closing an error dialog with an optional reload.
 */
package app.explorer.home;

import android.app.DialogFragment;
import android.view.View;

import app.dialogs.DialogAction;

/**
 * Dialog callback used by {@link SelectItemFragment}.
 * kind 0: the positive button dismisses and hands {@code path} to the picker host.
 * kind 1: the negative button only dismisses; the positive button dismisses, reloads
 * {@code path} if it is non-empty and hides the progress bar.
 */
public final class PathDialogCallback extends DialogAction {
    public final int kind;
    public final SelectItemFragment fragment;
    public final String path;

    public PathDialogCallback(SelectItemFragment fragment, String path, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onNegative(DialogFragment dialogFragment) {
        // For kind 0 the negative button falls through to the DialogAction base behaviour.
        if (kind == 1) {
            dialogFragment.dismiss();
            return;
        }
        super.onNegative(dialogFragment);
    }

    @Override
    public final void onPositive(DialogFragment dialogFragment) {
        if (kind != 0) {
            dialogFragment.dismiss();
            String path = this.path;
            // An empty path skips the reload. For example, showErrorDialog called with "" only
            // dismisses the dialog and hides the progress bar.
            if (!path.isEmpty()) {
                fragment.navigateTo(path, "");
            }
            fragment.progressBar.setVisibility(View.GONE);
            return;
        }
        dialogFragment.dismiss();
        // The fragment's selectionCallback is dereferenced here without a null check.
        fragment.selectionCallback.finishWithSelection(path);
    }
}
