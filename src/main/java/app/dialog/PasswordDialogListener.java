/*
 * Receives the outcome of a password dialog: either the entered password or a cancellation.
 */
package app.dialog;

import android.app.DialogFragment;

public interface PasswordDialogListener {
    public void onConfirm(DialogFragment dialog, String password);
    public void onCancel(DialogFragment dialog);
}
