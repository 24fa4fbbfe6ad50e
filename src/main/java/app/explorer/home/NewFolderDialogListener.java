/*
 * Holds the new-folder name dialog so that, after the error dialog shown on top of it is answered,
 * control can return to it. The positive button dismisses the error dialog and then calls the name
 * dialog's selectFileName; the other buttons only dismiss.
 */
package app.explorer.home;

import android.app.DialogFragment;

import app.dialogs.EditFileNameDialog;
import app.dialogs.MessageDialogFragment;
import app.dialogs.SimpleDialogListener;

import enums.SortIndexMapper;

/**
 * Listener for the error dialog shown after the new folder dialog.
 *
 * onPositive -> dismiss and select the file name in the new folder dialog
 * onNegative -> dismiss the error dialog
 * onCancel   -> dismiss the error dialog
 */
public final class NewFolderDialogListener implements SimpleDialogListener {
    public final EditFileNameDialog dialog;

    public NewFolderDialogListener(EditFileNameDialog editFileNameDialog) {
        this.dialog = editFileNameDialog;
    }

    @Override
    public final void onNegative(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }

    @Override
    public final void onCancel(MessageDialogFragment messageDialogFragment) {
        messageDialogFragment.dismiss();
    }

    @Override
    public final void onPositive(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
        // The argument comes from SortIndexMapper.toValue(1) and is passed on unchanged.
        int selectResult = SortIndexMapper.toValue(1);
        dialog.selectFileName(selectResult);
    }
}
