package app.archive2;

import android.content.DialogInterface;

import com.dorvira.tortedor.StartActivity;

/**
 * Closing a dialog with this listener changes no state.
 */
public final class AppDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Only reads the start state; nothing else happens on dismiss.
        int step = StartActivity.initialStep;
    }
}
