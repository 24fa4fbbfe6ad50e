/*
 * Click handler for PropertyDialog, chosen by action. 0 copies filePathView's text to the clipboard
 * under the label "File path" and shows a confirmation toast; any other value closes the dialog.
 */
package app.dialogs;

import android.content.ClipData;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dorvira.tortedor.R;

public final class FileDialogClickListener implements View.OnClickListener {
    public final int action;
    public final PropertyDialog owner;

    public FileDialogClickListener(PropertyDialog propertyDialog, int n) {
        action = n;
        this.owner = propertyDialog;
    }

    @Override
    public final void onClick(View view) {
        PropertyDialog propertyDialog;
        switch (action) {
            case 0:
                propertyDialog = this.owner;
                propertyDialog.clipboardManager.setPrimaryClip(
                        ClipData.newPlainText("File path",
                                propertyDialog.filePathView.getText().toString()));
                Toast.makeText(propertyDialog.getActivity(),
                        R.string.dialog_property_file_copy_path_complete,
                        0).show();
                break;
            default:
                propertyDialog = this.owner;
                // While sizeTask is running, it is cancelled with interruption instead of
                // dismissing; if it is a FileCountTask, its onCancelled then dismisses the dialog.
                // A task that is pending, finished or null leads straight to dismiss.
                if (propertyDialog.sizeTask != null && propertyDialog.sizeTask.getStatus() ==
                        AsyncTask.Status.RUNNING) {
                    propertyDialog.sizeTask.cancel(true);
                    break;
                }
                propertyDialog.dismiss();
                break;
        }
    }
}
