/*
 * Handles a click on one of a password dialog's buttons, picking the action from the int code
 * given at construction: 0 passes the typed password to the dialog's callback, and any other value
 * reports cancellation. The dialog and its input field are both reached through the shared show
 * listener.
 */
package app.archive2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int switchingField;

    public final PasswordDialogShowListener showListener;

    public ActionClickListener(final PasswordDialogShowListener passwordDialogShowListener, final int switchingField) {
        super();
        this.switchingField = switchingField;
        this.showListener = passwordDialogShowListener;
    }

    @Override
    public final void onClick(final View view) {

        switch (this.switchingField) {
            default:
                final PasswordDialogFragment dialog = this.showListener.dialog;
                dialog.callback.onCancelled(dialog);
                return;

            case 0:
                final PasswordDialogFragment passwordDialog = this.showListener.dialog;
                // The text is stored on the dialog before the callback runs, so the callback can
                // also read it from the dialog's password field.
                passwordDialog.password = this.showListener.passwordInput.getText().toString();
                passwordDialog.callback.onPasswordEntered(passwordDialog, passwordDialog.password);
                return;
        }
    }
}
