/*
 * Deletes one history entry after the user confirms, then tells every registered HistoryListener
 * so that views such as RightMenuFragment refresh their lists.
 */
package app.archive.ui;

import android.app.DialogFragment;

import java.util.ArrayList;

import app.dialogs.DialogAction;
import app.files.PathPresenter;
import archive.HistoryListener;

public final class HistoryRemoveAction extends DialogAction {
    public final RightMenuFragment owner;
    public final int position;

    public HistoryRemoveAction(RightMenuFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onPositive(DialogFragment dialog) {
        dialog.dismiss();
        PathPresenter presenter = this.owner.presenter;
        // The position was captured when the dialog was built, so it must still index the same
        // entry when the button is pressed.
        presenter.model.entries.remove(this.position);
        for (HistoryListener listener : (ArrayList<HistoryListener>) presenter.listeners) {
            listener.onHistoryChanged();
        }
    }
}
