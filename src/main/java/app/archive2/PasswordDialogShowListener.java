/*
 * Runs when a PasswordDialogFragment's dialog appears. It holds that fragment, the rebuild flag
 * decided in onCreateDialog and the password field. With the flag set, it closes the dialog and
 * swaps in a fresh instance under the "password_dialog" tag. Otherwise it raises the soft keyboard
 * and attaches an ActionClickListener to each button, id 0 for OK and 1 for cancel.
 */
package app.archive2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * dialog가 보여지는 시점에 등록하여 처리.
 */
public final class PasswordDialogShowListener implements DialogInterface.OnShowListener {
    public final PasswordDialogFragment dialog;
    public final boolean recreateDialog;
    public final EditText passwordInput;

    public PasswordDialogShowListener(PasswordDialogFragment dialog, boolean recreateDialog, EditText passwordInput) {
        this.dialog = dialog;
        this.recreateDialog = recreateDialog;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Log.d("PasswordDialogFragment", "onShow PasswordDialogFragment");
        final Activity activity = this.dialog.getActivity();
        // Nothing is done for a fragment already detached from its activity when the dialog shows.
        if (activity == null) {
            return;
        }
        if (recreateDialog) {
            Log.d("PasswordDialogFragment", "tempNeedDidmiss");
            this.dialog.dismiss();
            // The old fragment is removed and the replacement added in one transaction. The
            // replacement carries the same title, message, icon, callback and target fragment.
            FragmentTransaction ft = this.dialog.getFragmentManager().beginTransaction();
            Fragment prev = this.dialog.getFragmentManager().findFragmentByTag("password_dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            PasswordDialogFragment fragment = PasswordDialogFragment.newInstance(
                    this.dialog.title, this.dialog.message, this.dialog.iconId, this.dialog.callback);
            fragment.setTargetFragment(this.dialog.getTargetFragment(), 0);
            // Committing with allowed state loss avoids the exception a plain commit throws after
            // state is saved. executePendingTransactions applies the swap at once instead of on a
            // later pass.
            ft.add(fragment, "password_dialog").commitAllowingStateLoss();
            this.dialog.getFragmentManager().executePendingTransactions();
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested implicitly, as a show the user did not ask for directly.
        imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);

        Button positiveButton = this.dialog.positiveButton;
        positiveButton.setOnClickListener(new ActionClickListener(this, 0));

        Button negativeButton = this.dialog.negativeButton;
        negativeButton.setOnClickListener(new ActionClickListener(this, 1));
    }
}
