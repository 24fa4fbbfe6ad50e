/*
 * Turns password dialog results into a Bundle with query_type 2 for a ResultCallback, dismissing
 * the dialog first. A cancel sets password_iscancel, and an entry carries the typed password.
 */
package app.explorer;

import android.app.DialogFragment;
import android.os.Bundle;

import app.archive2.PasswordDialogListener;
import app.extract.callback.ResultCallback;

public final class PasswordDialogCallback implements PasswordDialogListener {
    public final ResultCallback callback;

    public PasswordDialogCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPasswordCancelled(DialogFragment dialog) {
        dialog.dismiss();
        // No password key is set here, so the receiver reads its default.
        Bundle result = new Bundle();
        result.putInt("query_type", 2);
        result.putBoolean("password_iscancel", true);
        this.callback.onQueryResult(result);
    }

    @Override
    public final void onPasswordEntered(DialogFragment dialog, String password) {
        dialog.dismiss();
        Bundle result = new Bundle();
        result.putInt("query_type", 2);
        result.putString("password", password);
        this.callback.onQueryResult(result);
    }
}
