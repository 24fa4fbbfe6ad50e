/*
 * A default SimpleDialogListener that simply dismisses the dialog fragment on negative, positive
 * and cancel alike, for callers needing no other reaction.
 */
package app.dialogs;

import android.app.DialogFragment;

public class DialogAction implements SimpleDialogListener {

    @Override
    public void onNegative(DialogFragment messageDialogFragment) {
        messageDialogFragment.dismiss();
    }

    @Override
    public void onPositive(DialogFragment messageDialogFragment) {
        messageDialogFragment.dismiss();
    }

    @Override
    public void onCancel(MessageDialogFragment messageDialogFragment) {
        messageDialogFragment.dismiss();
    }
}
