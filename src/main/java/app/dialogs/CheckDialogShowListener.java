/*
 * Runs when a CheckDialogFragment's dialog appears. Normally it wires the three buttons to
 * CheckOptionClickListener, but when told to recreate it dismisses the owner and adds a fresh copy
 * instead. The flag comes from onCreateDialog's check for a showing progress dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;

import com.dorvira.tortedor.TorteDorAndroid;

public final class CheckDialogShowListener implements DialogInterface.OnShowListener {
    public final CheckDialogFragment owner;
    public final boolean recreate;

    public CheckDialogShowListener(CheckDialogFragment checkDialogFragment, boolean z) {
        this.owner = checkDialogFragment;
        this.recreate = z;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Activity activity = this.owner.getActivity();
        // Without an attached activity nothing is done, not even wiring the buttons.
        if (activity == null) return;

        if (this.recreate) {
            // Replace this dialog with a fresh instance carrying the same arguments.
            TorteDorAndroid app = TorteDorAndroid.instance;
            this.owner.dismiss();

            FragmentTransaction beginTransaction = this.owner.getFragmentManager().beginTransaction();
            // Any fragment still tagged "check_dialog" is removed in the same transaction, so the
            // copy is the only one under that tag.
            Fragment previous = this.owner.getFragmentManager().findFragmentByTag("check_dialog");
            if (previous != null) {
                beginTransaction.remove(previous);
            }

            String str = this.owner.title;
            String str2 = this.owner.message;
            int i = this.owner.iconId;
            CheckDialogListener checkDialogListener = this.owner.listener;
            // The copy is built from the owner's fields rather than its bundle, so the positive
            // and negative ids carry the defaults onCreateDialog already resolved, and the
            // listener object passes over directly.
            CheckDialogFragment newInstance = CheckDialogFragment.newInstance(str, str2, i, checkDialogListener, this.owner.positiveTextRes, this.owner.negativeTextRes, this.owner.checkboxTextRes, this.owner.showCheckbox, this.owner.useNeutral, this.owner.neutralText, this.owner.cancelable);
            newInstance.setTargetFragment(this.owner.getTargetFragment(), 0);
            // the copy comes after the progress dialog and shows (as after the progress dialog's own creation)
            ((com.dorvira.tortedor.MainActivity) activity).hasSavedState = true;

            // commitAllowingStateLoss lets the add proceed even after the activity saved its
            // state, and executePendingTransactions applies it at once.
            beginTransaction.add((Fragment) newInstance, "check_dialog").commitAllowingStateLoss();
            this.owner.getFragmentManager().executePendingTransactions();
            return;
        }
        this.owner.positiveButton.setOnClickListener(new CheckOptionClickListener(this, 0));
        this.owner.negativeButton.setOnClickListener(new CheckOptionClickListener(this, 1));
        this.owner.neutralButton.setOnClickListener(new CheckOptionClickListener(this, 2));
    }
}
