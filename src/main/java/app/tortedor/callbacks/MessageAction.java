/*
 * Shows a result to the user on the most recently tracked activity. Kind 0 shows message as a
 * toast. Any other kind treats message as a file path and shares it through
 * TortedorImageViewerActivity.shareFile.
 */
package app.tortedor.callbacks;

import android.app.Activity;

import com.dorvira.tortedor.TortedorImageViewerActivity;

import app.files2.AppState;

import collections.ListUtils;

import messages.MessageToast;

import shared.CollationUtils;

public final class MessageAction {
    public final int kind;
    public final String message;

    public MessageAction(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    public final void show() {
        switch (this.kind) {
            case 0: {
                Object appState = AppState.instance;
                // Picks the last activity in the tracker list; with none tracked, nothing is
                // shown.
                Activity activity = (Activity) ListUtils.lastOrNull(CollationUtils.getActivityTracker().activities);
                if (activity != null) {
                    MessageToast.make(activity, this.message, -1).show();
                    return;
                }
                return;
            }
            default: {
                Object appState = AppState.instance;
                // Same lookup as kind 0; if no activity is tracked, the share is skipped.
                Activity activity = (Activity) ListUtils.lastOrNull(CollationUtils.getActivityTracker().activities);
                if (activity != null) {
                    TortedorImageViewerActivity.shareFile(activity, this.message);
                    return;
                }
                return;
            }
        }
    }
}
