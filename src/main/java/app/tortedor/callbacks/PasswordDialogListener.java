/*
 * Reports the password prompt's outcome as a query_type 2 bundle to a BundleCallback. Confirm
 * stores the password on the viewer activity and forwards it. Cancel sends a cancel flag and
 * closes the viewer.
 */
package app.tortedor.callbacks;

import android.app.DialogFragment;
import android.os.Bundle;

import com.dorvira.tortedor.TortedorImageViewerActivity;

import app.transfer.callbacks.BundleCallback;

public final class PasswordDialogListener implements app.dialog.PasswordDialogListener {
    public final TortedorImageViewerActivity activity;
    public final BundleCallback listener;

    public PasswordDialogListener(TortedorImageViewerActivity tortedorImageViewerActivity, BundleCallback bundleCallback) {
        this.activity = tortedorImageViewerActivity;
        this.listener = bundleCallback;
    }

    @Override // app.dialog.PasswordDialogListener
    public final void onCancel(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("query_type", 2);
        // Cancel sends only the flag and no password key.
        bundle.putBoolean("password_iscancel", true);
        this.listener.onResult(bundle);
        // The activity is finished only after the listener has received the cancel bundle.
        this.activity.finish();
    }

    @Override // app.dialog.PasswordDialogListener
    public final void onConfirm(DialogFragment dialogFragment, String password) {
        dialogFragment.dismiss();
        // The password is saved on the activity before the listener is called, so it is already
        // set when the listener runs.
        this.activity.password = password;
        Bundle bundle = new Bundle();
        bundle.putInt("query_type", 2);
        bundle.putString("password", password);
        this.listener.onResult(bundle);
    }
}
