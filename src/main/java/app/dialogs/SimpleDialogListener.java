/*
 * Callbacks that MessageDialogFragment raises for its negative button, positive button and
 * cancellation.
 */
package app.dialogs;

import android.app.DialogFragment;

public interface SimpleDialogListener {
    void onNegative(final DialogFragment dialog);

    void onCancel(final MessageDialogFragment dialog);
    void onPositive(final DialogFragment dialog);
}
