/*
 * The notice that the account was logged out, shown once by MainActivity, the settings screen and
 * DispatchFunction under the tag "LoggedOutNoticeDialogFragment"; OK closes it, and its login button
 * (app.ui.callbacks.SwitchedClickListener's login kind) starts the login of a host that can log in
 * (MainActivity, a login.LoginRequester).
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorvira.tortedor.R;

import app.ui.callbacks.SwitchedClickListener;

public class LoggedOutNoticeDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.logged_out_notice_title)
                .setMessage(R.string.logged_out_notice_message)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.al_login, new SwitchedClickListener(this, 3))
                .create();
    }
}
