/*
 * Listener for the error message shown over the new-folder EditDialog: every button and cancel
 * dismisses the message, and the negative button then has newFolderDialog select part of its name
 * again.
 */
package app.explorer2;

import android.app.DialogFragment;

import app.dialog2.EditDialog;
import app.dialog2.MessageDialogFragment;
import app.dialog2.MessageDialogListener;

public final class NewFolderErrorCallback implements MessageDialogListener {
    public final EditDialog newFolderDialog;

    public NewFolderErrorCallback(EditDialog newFolderDialog) {
        this.newFolderDialog = newFolderDialog;
    }

    @Override
    public final void onPositive(final DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onNegative(final DialogFragment dialog) {
        dialog.dismiss();

        newFolderDialog.selectNamePart(com.airbnb.lottie.u_2.b(1));
    }

    @Override
    public final void onCancelRequested(final MessageDialogFragment dialog) {
        dialog.dismiss();
    }
}
