/*
 * Routes a message-dialog button press to the fragment's listener: action 0 calls onPositive, and
 * any other value calls onNegative.
 */
package app.dialog2;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MessageDialogFragment owner;

    public DialogButtonClickListener(MessageDialogFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // MessageDialogFragment passes 0 for the positive button and 1 for the negative; listener
        // must be non-null by click time.
        switch (action) {
            case 0:
                MessageDialogFragment fragment = this.owner;
                fragment.listener.onPositive(fragment);
                return;
            default:
                MessageDialogFragment fragment2 = this.owner;
                fragment2.listener.onNegative(fragment2);
                return;
        }
    }
}
