/*
 * Reports which check-dialog button was pressed, with the checkbox state, or that the dialog was
 * cancelled.
 */
package app.dialog2;

import android.app.DialogFragment;

public interface CheckDialogCallback {
    void onPositive(DialogFragment dialog, boolean checked);
    void onNeutral(DialogFragment dialog, boolean checked);
    void onNegative(DialogFragment dialog, boolean checked);
    void onCancel();
}
