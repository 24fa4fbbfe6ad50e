/*
 * Callback for the file name dialog: either cancel, or confirm with the entered string.
 */
package app.dialogs;

import android.app.DialogFragment;

public interface EditDialogListener {
    void onDialogCancel(DialogFragment dialogFragment);

    void onDialogConfirm(DialogFragment dialogFragment, String string);
}
