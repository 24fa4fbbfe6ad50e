/*
 * Forwards a check-dialog button press to the fragment's callback, passing the fragment and the
 * checkbox state read at the moment of the click; the action number picks the callback method.
 */
package app.dialog2;

import android.view.View;
import android.widget.CheckBox;

import com.dorvira.tortedor.R;

public final class CheckOptionClickListener implements View.OnClickListener {
    public final int action;
    public final DialogShowListener owner;

    public CheckOptionClickListener(DialogShowListener listener, int action) {
        this.action = action;
        this.owner = listener;
    }

    @Override
    public final void onClick(View view) {
        // 0 maps to onPositive, 1 to onNeutral and any other value to onNegative;
        // DialogShowListener passes 2 for the negative button. callback is dereferenced without a
        // check, so it must be set before any click.
        switch (action) {
            case 0:
                CheckDialogFragment fragment = this.owner.owner;
                CheckBox view2 = (CheckBox) fragment.view.findViewById(R.id.dialog_view_checkOption);
                fragment.callback.onPositive(fragment, view2.isChecked());
                return;
            case 1:
                CheckDialogFragment fragment2 = this.owner.owner;
                CheckBox view3 = (CheckBox) fragment2.view.findViewById(R.id.dialog_view_checkOption);
                fragment2.callback.onNeutral(fragment2, view3.isChecked());
                return;
            default:
                CheckDialogFragment fragment3 = this.owner.owner;
                CheckBox view4 = (CheckBox) fragment3.view.findViewById(R.id.dialog_view_checkOption);
                fragment3.callback.onNegative(fragment3, view4.isChecked());
                return;
        }
    }
}
