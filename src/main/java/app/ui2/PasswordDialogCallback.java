/*
 * Turns the password dialog's outcome into a Bundle with query_type 2 for the waiting
 * ResultCallback; cancelling also finishes the viewer activity.
 */
package app.ui2;

import android.app.DialogFragment;
import android.os.Bundle;

import app.extract.callback.ResultCallback;
import com.dorvira.tortedor.TortedorImageViewerActivity;
import dialogs.PasswordInputListener;

public final class PasswordDialogCallback implements PasswordInputListener {
    public final ResultCallback callback;

    public final TortedorImageViewerActivity activity;

    public PasswordDialogCallback(TortedorImageViewerActivity tortedorImageViewerActivity, ResultCallback resultCallback1) {
        this.activity = tortedorImageViewerActivity;
        this.callback = resultCallback1;
    }

    @Override
    public final void onCancelled(DialogFragment dialog) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("query_type", 2);
        // password_iscancel tells the receiver no password follows; the activity is finished only
        // after delivery.
        bundle.putBoolean("password_iscancel", true);
        this.callback.deliver(bundle);
        this.activity.finish();
    }

    @Override
    public final void onPasswordEntered(DialogFragment dialog, String password) {
        dialog.dismiss();
        // The password is stored on the activity before delivery, so code run from the callback
        // can already read it.
        this.activity.password = password;
        Bundle bundle = new Bundle();
        bundle.putInt("query_type", 2);
        bundle.putString("password", password);
        this.callback.deliver(bundle);
    }
}
