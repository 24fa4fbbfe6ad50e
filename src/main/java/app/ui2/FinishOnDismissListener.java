/*
 * Finishes the start activity whenever the dialog this listener is attached to is dismissed,
 * whether by a button, back press or code.
 */
package app.ui2;

import android.content.DialogInterface;

import com.dorvira.tortedor.StartActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final StartActivity activity;

    public FinishOnDismissListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
