/*
 * Answers the error dialog shown over an edit dialog. Positive, or a cancel request, dismisses it
 * and leaves selection mode. Negative dismisses it and has the still-open EditDialog select part
 * of its name.
 */
package app.explorer2;

import android.app.DialogFragment;

import app.dialog2.EditDialog;
import app.dialog2.MessageDialogFragment;
import app.dialog2.MessageDialogListener;

public final class ConfirmListener implements MessageDialogListener {
    public final ExplorerFragment browser;
    public final EditDialog callback;
    public final int option;
    public ConfirmListener(ExplorerFragment browser, EditDialog edg, int option) {
        this.browser = browser;
        this.callback = edg;
        this.option = option;
    }

    @Override public final void onPositive(DialogFragment dialog) {
        dialog.dismiss();
        browser.setSelectMode(false);
    }

    @Override public final void onNegative(DialogFragment dialog) {
        dialog.dismiss();
        // option goes through u_2.b before selection; DialogCallback passes 1.
        int opt23 = com.airbnb.lottie.u_2.b(this.option);
        callback.selectNamePart(opt23);
    }

    @Override public final void onCancelRequested(MessageDialogFragment dialog) {
        onPositive(dialog);
    }

}
