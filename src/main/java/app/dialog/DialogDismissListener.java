/*
 * Dismiss callback whose only action is a read of StartActivity.state, so dismissing triggers no
 * further work.
 */
package app.dialog;

import android.content.DialogInterface;

import com.dorvira.tortedor.StartActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // reads StartActivity's static state; the value is not used
        int state = StartActivity.state;
    }
}
