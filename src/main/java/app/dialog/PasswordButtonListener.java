/*
 * Handles the password dialog's buttons. Action 0 stores the entered text on the dialog and passes
 * it to onConfirm; any other action calls onCancel. Neither path dismisses the dialog, which is
 * left to the listener.
 */
package app.dialog;

import android.view.View;

public final class PasswordButtonListener
        implements View.OnClickListener {
    public final PasswordDialogShowListener owner;
    public final int actionId;

    public PasswordButtonListener(PasswordDialogShowListener owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch(this.actionId) {
            case 0:
                DecompressPasswordDialog dialog = this.owner.owner;
                dialog.password = this.owner.passwordEdit.getText().toString();
                dialog.listener.onConfirm(dialog, dialog.password);
                break;

            default:
                this.owner.owner.listener.onCancel(this.owner.owner);
        }
    }
}
