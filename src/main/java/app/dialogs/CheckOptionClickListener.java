/*
 * Reports a click on one of CheckDialogFragment's three buttons to its CheckDialogListener,
 * together with the checkbox's state at that moment.
 */
package app.dialogs;

import android.view.View;
import android.widget.CheckBox;

import com.dorvira.tortedor.R;

public final class CheckOptionClickListener implements View.OnClickListener {
    public final int which;
    public final CheckDialogShowListener showListener;

    public CheckOptionClickListener(CheckDialogShowListener checkDialogShowListener, int n) {
        this.which = n;
        this.showListener = checkDialogShowListener;
    }

    @Override
    public final void onClick(View view) {
        // 0 is positive, 1 is negative and any other value is neutral, matching how
        // CheckDialogShowListener wires the buttons. Each branch reads the checkbox through the
        // owner's view, which onCreateDialog set, so the reported value is what the user sees at
        // click time rather than a saved copy. The owner's listener must be non-null.
        switch (which) {
            case 0: {
                CheckDialogFragment checkDialogFragment = this.showListener.owner;
                CheckBox checkBox = (CheckBox) checkDialogFragment.view.findViewById(R.id.dialog_view_checkOption);
                CheckDialogListener listener = checkDialogFragment.listener;
                listener.onPositive(checkDialogFragment, checkBox.isChecked());
                break;
            }
            case 1: {
                CheckDialogFragment checkDialogFragment = this.showListener.owner;
                CheckBox checkBox = (CheckBox) checkDialogFragment.view.findViewById(R.id.dialog_view_checkOption);
                CheckDialogListener listener = checkDialogFragment.listener;
                listener.onNegative(checkDialogFragment, checkBox.isChecked());
                break;
            }
            default: {
                CheckDialogFragment checkDialogFragment = this.showListener.owner;
                CheckBox checkBox = (CheckBox) checkDialogFragment.view.findViewById(R.id.dialog_view_checkOption);
                CheckDialogListener listener = checkDialogFragment.listener;
                listener.onNeutral(checkDialogFragment, checkBox.isChecked());
                break;
            }
        }
    }
}
