/*
 * Receives cancel and confirm events from EditDialog, with the entered name on confirm.
 */
package app.dialog2;

import android.app.DialogFragment;

public interface EditDialogListener {
    void onEditCancel(DialogFragment dialogFragment);

    void onEditConfirm(DialogFragment dialogFragment, String name);
}
