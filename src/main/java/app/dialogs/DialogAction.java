package app.dialog2;

import android.app.DialogFragment;

/**
 * Closes the dialog on positive, negative or cancel request, with no other action.
 */
public class DialogDismisser implements MessageDialogListener {

    @Override
    public void onNegative(DialogFragment messageDialogFragment) {
        messageDialogFragment.dismiss();
    }

    @Override
    public void onPositive(DialogFragment messageDialogFragment) {
        messageDialogFragment.dismiss();
    }

    @Override
    public void onCancelRequested(MessageDialogFragment messageDialogFragment) {
        messageDialogFragment.dismiss();
    }
}
