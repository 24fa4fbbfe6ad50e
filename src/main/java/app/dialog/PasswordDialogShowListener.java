/*
 * Runs when a DecompressPasswordDialog appears and does nothing if the fragment is no longer
 * attached to an activity. When recreate is set, it swaps the dialog for a new instance built from
 * the same title, message, icon and listener, keeping the target fragment and the
 * "password_dialog" tag. Otherwise it opens the keyboard on the password field and binds both
 * buttons to PasswordButtonListener, which reads passwordEdit through this object.
 */
package app.dialog;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class PasswordDialogShowListener implements DialogInterface.OnShowListener {
    public final DecompressPasswordDialog owner;
    public final boolean recreate;
    public final EditText passwordEdit;

    public PasswordDialogShowListener(DecompressPasswordDialog owner, boolean recreate, EditText passwordEdit) {
        this.owner = owner;
        this.recreate = recreate;
        this.passwordEdit = passwordEdit;
    }

    public final void onShow(DialogInterface dialogInterface) {
        Log.d("PasswordDialogFragment", "onShow PasswordDialogFragment");
        if (this.owner.getActivity() != null) {
            if (this.recreate) {
                // replace this dialog with a fresh instance carrying the same settings
                Log.d("PasswordDialogFragment", "tempNeedDidmiss");
                this.owner.dismiss();
                FragmentTransaction transaction = this.owner.getFragmentManager().beginTransaction();
                Fragment previous = this.owner.getFragmentManager().findFragmentByTag("password_dialog");
                if (previous != null) {
                    transaction.remove(previous);
                }

                Fragment replacement = DecompressPasswordDialog.newInstance(this.owner.title, this.owner.message, this.owner.iconId, this.owner.listener);
                replacement.setTargetFragment(this.owner.getTargetFragment(), 0);
                // the copy comes after the progress dialog and shows (as after the progress dialog's own creation)
                ((com.dorvira.tortedor.MainActivity) this.owner.getActivity()).hasSavedState = true;
                transaction.add(replacement, "password_dialog").commitAllowingStateLoss();
                // Runs the queued add immediately instead of waiting for the fragment manager's
                // next pass.
                this.owner.getFragmentManager().executePendingTransactions();
            } else {
                ((InputMethodManager)this.owner.getActivity().getSystemService("input_method")).showSoftInput(this.passwordEdit, 1);
                // Button handlers are attached only once the dialog is shown, and only on the path
                // that does not recreate the dialog.
                this.owner.positiveButton.setOnClickListener(new PasswordButtonListener(this, 0));
                this.owner.negativeButton.setOnClickListener(new PasswordButtonListener(this, 1));
            }

        }
    }
}
