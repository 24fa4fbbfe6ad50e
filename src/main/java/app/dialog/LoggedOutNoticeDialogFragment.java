/*
 * The notice that the account was logged out, shown once by MainActivity, the settings screen and
 * DispatchFunction under the tag "LoggedOutNoticeDialogFragment"; its only button closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorvira.tortedor.R;

public class LoggedOutNoticeDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.logged_out_notice_title)
                .setMessage(R.string.logged_out_notice_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
