/*
 * Finishes the start screen whenever its dialog is dismissed, whether by a button, by cancelling
 * or by code.
 */
package app.tortedor.callbacks;

import android.content.DialogInterface;

import com.dorvira.tortedor.StartActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final StartActivity activity;

    public FinishOnDismissListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
