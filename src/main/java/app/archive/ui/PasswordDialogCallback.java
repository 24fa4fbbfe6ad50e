/*
 * Turns the password dialog's two outcomes into a Bundle for a BundleCallback, dismissing the
 * dialog first. Both results carry query_type 2. A cancel sets password_iscancel to true and sends
 * no password. A confirm sends the typed text under password and leaves the cancel flag unset.
 */
package app.archive.ui;

import android.app.DialogFragment;
import android.os.Bundle;

import app.dialog.PasswordDialogListener;
import app.transfer.callbacks.BundleCallback;

public final class PasswordDialogCallback implements PasswordDialogListener {

    public final BundleCallback listener;

    public PasswordDialogCallback(BundleCallback loadUIManager) {
        listener = loadUIManager;
    }

    @Override
    public final void onCancel(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("query_type", 2);
        resultBundle.putBoolean("password_iscancel", true);
        listener.onResult(resultBundle);
    }

    @Override
    public final void onConfirm(DialogFragment dialogFragment, String str) {
        dialogFragment.dismiss();
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("query_type", 2);
        resultBundle.putString("password", str);
        listener.onResult(resultBundle);
    }
}
