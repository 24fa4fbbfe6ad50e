/*
 * Handles the two buttons of DecompressConfirmDialog. Confirming extracts and opens the pending
 * archive item, first saving a preference if the checkbox is ticked, while any other choice only
 * closes the dialog.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileOpenItem;

import app.explorer.home.ExplorerFragment;
import settings.Preferences;
import storage.DecompressTargets;
import app.support.MultiHolder;
import callbacks.DecompressChoiceCallback;

public final class CheckboxConfirmClickListener implements View.OnClickListener {
    public final int which;
    public final DecompressConfirmDialog dialog;

    public CheckboxConfirmClickListener(DecompressConfirmDialog decompressConfirmDialog, int n) {
        this.which = n;
        this.dialog = decompressConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 is the confirm button; every other value falls through to a plain dismiss, and both
        // branches dismiss.
        switch (which) {
            case 0: {
                DecompressChoiceCallback extraBinding = this.dialog.listener;
                // With no pending task, confirm just closes the dialog. The task's explorer must
                // be an ExplorerFragment and its item a FileInArchive, or the casts throw.
                if (extraBinding != null) {
                    MultiHolder binding = this.dialog.binding;

                    boolean isChecked = ((CheckBox) binding.third).isChecked();

                    ExplorerFragment explorerFragment = (ExplorerFragment) extraBinding.explorer;
                    Object data = extraBinding.item;
                    FileOpenItem item = (FileOpenItem) data;

                    // A checked box sets the decompress-to-open preference to true before opening,
                    // and apply writes it asynchronously so the click does not wait on storage. An
                    // unchecked box leaves the stored value as it was.
                    if (isChecked) {
                        SharedPreferences sharedPreferences = Preferences.get();

                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        String other = TorteDorAndroid.instance.getString(R.string.key_decompress_to_open_file_enabled);
                        edit.putBoolean(other, true);

                        edit.apply();
                    }

                    explorerFragment.openArchiveEntry((FileOpenItem.FileInArchive) item, DecompressTargets.DEFAULT);

                }

                this.dialog.dismiss();
                break;
            }
            default: {
                int code = DecompressConfirmDialog.defaultCode;
                this.dialog.dismiss();
                break;
            }
        }
    }
}
