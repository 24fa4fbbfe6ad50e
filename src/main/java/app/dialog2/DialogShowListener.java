/*
 * Runs when a check dialog is shown. It either attaches the three button handlers or, when the
 * flag computed in onCreateDialog is true, swaps the dialog for a new copy under the tag
 * "check_dialog".
 */
package app.dialog2;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;

import com.dorvira.tortedor.TorteDorAndroid;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final CheckDialogFragment owner;
    /**
     * Holds the isPhone value from onCreateDialog, not the checkbox state.
     */
    public final boolean checked;

    public DialogShowListener(CheckDialogFragment dialog, boolean checked) {
        this.owner = dialog;
        this.checked = checked;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        CheckDialogFragment fragment = this.owner;
        // Does nothing once the fragment is no longer attached to an activity.
        if (fragment.getActivity() == null) {
            return;
        }
        if (checked) {
            // Replace this dialog with a fresh copy carrying the same arguments.
            TorteDorAndroid torteDorAndroid = TorteDorAndroid.instance;
            fragment.dismiss();
            FragmentTransaction beginTransaction = fragment.getFragmentManager().beginTransaction();
            Fragment findFragmentByTag = fragment.getFragmentManager().findFragmentByTag("check_dialog");
            if (findFragmentByTag != null) {
                beginTransaction.remove(findFragmentByTag);
            }
            // The copy receives the current field values, including button labels already resolved
            // in onCreateDialog, plus the same callback and target fragment.
            CheckDialogFragment newInstance = CheckDialogFragment.newInstance(fragment.title, fragment.message, fragment.iconId, fragment.callback, fragment.positiveTextRes, fragment.negativeTextRes, fragment.checkboxTextRes, fragment.checkboxVisible, fragment.neutralUsed, fragment.neutralText, fragment.cancelable);
            newInstance.setTargetFragment(fragment.getTargetFragment(), 0);
            // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
            // state, and executePendingTransactions applies it at once.
            beginTransaction.add(newInstance, "check_dialog").commitAllowingStateLoss();
            fragment.getFragmentManager().executePendingTransactions();
            return;
        }
        fragment.positiveButton.setOnClickListener(new CheckOptionClickListener(this, 0));
        fragment.negativeButton.setOnClickListener(new CheckOptionClickListener(this, 2));
        fragment.neutralButton.setOnClickListener(new CheckOptionClickListener(this, 1));
    }
}
