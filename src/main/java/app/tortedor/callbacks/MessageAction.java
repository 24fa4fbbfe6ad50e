/*
 * Shows a result to the user on the most recently tracked activity. Kind 0 shows message as a
 * toast. Any other kind treats message as a file path and shares it through
 * TortedorImageViewerActivity.shareFile.
 */
package app.tortedor.callbacks;

import android.app.Activity;

import com.dorvira.tortedor.TortedorImageViewerActivity;

import java.util.List;

import app.components.AppComponents;
import app.widget.MessageToast;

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
                // Picks the last activity in the tracker list; with none tracked, nothing is
                // shown.
                Activity activity = newestActivity();
                if (activity != null) {
                    MessageToast.makeText(activity, this.message, -1).show();
                    return;
                }
                return;
            }
            default: {
                // Same lookup as kind 0; if no activity is tracked, the share is skipped.
                Activity activity = newestActivity();
                if (activity != null) {
                    TortedorImageViewerActivity.shareFile(activity, this.message);
                    return;
                }
                return;
            }
        }
    }

    /** The activity in front: the last one the application's tracker holds, or null. */
    private static Activity newestActivity() {
        List<Activity> activities = AppComponents.activityTracker().activities;
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
