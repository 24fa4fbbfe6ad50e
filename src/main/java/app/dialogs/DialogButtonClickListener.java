/*
 * Forwards a click on one of MessageDialogFragment's buttons to that dialog's
 * SimpleDialogListener, passing the dialog itself.
 */
package app.dialogs;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int which;
    public final MessageDialogFragment dialog;

    public DialogButtonClickListener(MessageDialogFragment messageDialogFragment, int n) {
        this.which = n;
        this.dialog = messageDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // A which of 0 means the negative button, and every other value, including the 1 the
        // dialog passes, reaches onPositive. The dialog's listener must be non-null at click time.
        switch (which) {
            case 0: {
                MessageDialogFragment fragment = this.dialog;
                fragment.listener.onNegative(fragment);
                break;
            }
            default: {
                MessageDialogFragment fragment = this.dialog;
                fragment.listener.onPositive(fragment);
                break;
            }
        }
    }
}
