/*
 * The listener for a message dialog that only informs: either button closes it, and cancelling
 * needs nothing more.
 */
package app.dialogs;

import android.app.DialogFragment;

public class DialogAction implements SimpleDialogListener {
    @Override
    public void onNegative(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(MessageDialogFragment dialog) {
    }

    @Override
    public void onPositive(DialogFragment dialog) {
        dialog.dismiss();
    }
}
