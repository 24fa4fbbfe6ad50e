/*
 * Handles clicks on the two buttons of DecompressDialog, and the action value picks the branch.
 * Action 0 reads the dialog's pending open request and saves the don't-ask-again choice if its box
 * is ticked. It then asks the explorer fragment to extract the archive entry and open it in the
 * default mode, and dismisses the dialog. Any other action only dismisses the dialog.
 */
package app.dialog2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import app.explorer2.ExplorerFragment;
import files.OpenMode;
import pending.PendingOpen;
import app.ads.PrefsHolder;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileOpenItem;

public final class DecompressChoiceListener implements View.OnClickListener {
    public final int action;
    public final DecompressDialog dialog;

    public DecompressChoiceListener(DecompressDialog decompressDialog, int action) {
        this.action = action;
        this.dialog = decompressDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DecompressDialog decompressDialog = this.dialog;
        switch (i) {
            case 0:
                PendingOpen pendingOpen = decompressDialog.pending;
                // pending is filled in from outside the dialog; when it is null, the confirm
                // button just closes the dialog.
                if (pendingOpen != null) {
                    boolean isChecked = ((CheckBox) decompressDialog.binding.tertiary).isChecked();
                    FileOpenItem fileOpenItem = (FileOpenItem) pendingOpen.item;
                    ExplorerFragment fragment = (ExplorerFragment) pendingOpen.fragment;
                    // Only a ticked box writes the preference, and it writes true; an unticked box
                    // leaves any stored value as it is.
                    if (isChecked) {
                        SharedPreferences prefs = PrefsHolder.getPrefs();
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean(TorteDorAndroid.instance.getString(R.string.key_decompress_to_open_file_enabled), true);
                        edit.apply();
                    }
                    fragment.extractFileToOpen((FileOpenItem.FileInArchive) fileOpenItem, OpenMode.DEFAULT);
                }
                decompressDialog.dismiss();
                return;
            default:
                int code = DecompressDialog.defaultCode;
                decompressDialog.dismiss();
                return;
        }
    }
}
