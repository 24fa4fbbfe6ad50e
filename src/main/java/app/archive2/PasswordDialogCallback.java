/*
 * Receives the typed password, or the cancellation, from a password dialog.
 */
package app.archive2;

import android.app.DialogFragment;

public interface PasswordDialogCallback {
    void onPasswordEntered(DialogFragment dialog, String password);
    void onCancelled(DialogFragment dialog);
}
