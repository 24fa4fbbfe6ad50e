/*
 * A click handler for the file property dialog whose behaviour is chosen by action. Action 0
 * copies the path shown in filePathView to the clipboard and confirms with a toast. Any other
 * value cancels the dialog's size task while it is running, and dismisses the dialog only when no
 * task is running.
 */
package app.dialog2;

import android.content.ClipData;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dorvira.tortedor.R;

public final class PropertyClickListener implements View.OnClickListener {
    public final int action;
    public final FilePropertyDialog dialog;
    
    public PropertyClickListener(FilePropertyDialog dialog, int action) {
        super();
        this.action = action;
        this.dialog = dialog;
        
    }

    @Override
    public void onClick(View view) {
    	
    	switch (action) {
    	case 0:
    		FilePropertyDialog filePropertyDialog = this.dialog;
            filePropertyDialog.clipboardManager.setPrimaryClip(ClipData.newPlainText("File path", filePropertyDialog.filePathView.getText().toString()));
            Toast.makeText(filePropertyDialog.getActivity(), R.string.dialog_property_file_copy_path_complete, Toast.LENGTH_SHORT).show();
    		break;
    	default:
    		FilePropertyDialog filePropertyDialog2 = this.dialog;
            if (filePropertyDialog2.sizeTask == null || filePropertyDialog2.sizeTask.getStatus() != AsyncTask.Status.RUNNING) {
            	filePropertyDialog2.dismiss();
            	return;
            }
            // Here the dialog is not dismissed; only the running task is cancelled, with
            // interruption allowed.
            filePropertyDialog2.sizeTask.cancel(true);
    		break;
    	}
    }
}
