/*
 * The progress AlertDialog that ProgressDialogFragment shows and the archive callbacks update:
 * the dialog kept in app.dialog2.ProgressAlertDialog, under the name these callers use.
 */
package app.dialogs;

import android.app.Activity;

import app.dialog2.ProgressAlertDialog;

public class ProgressDialog extends ProgressAlertDialog {
    public ProgressDialog(Activity activity) {
        super(activity);
    }
}
