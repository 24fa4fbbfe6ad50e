/*
 * Callbacks for CheckDialogFragment: cancellation, plus one per button, each given the checkbox's
 * checked state.
 */
package app.dialogs;

import android.app.DialogFragment;

public interface CheckDialogListener {
    void onCancel();
    void onPositive(final DialogFragment dialog, final boolean z);
    void onNegative(final DialogFragment dialog, final boolean z);
    void onNeutral(final DialogFragment dialog, final boolean z);
}
