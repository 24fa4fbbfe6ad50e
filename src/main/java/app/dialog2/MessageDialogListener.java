/*
 * Receives the message dialog's positive or negative press, or its cancellation.
 */
package app.dialog2;

import android.app.DialogFragment;

public interface MessageDialogListener {
    void onPositive(DialogFragment dialog);
    void onNegative(DialogFragment dialog);
    void onCancelRequested(MessageDialogFragment dialog);
}
