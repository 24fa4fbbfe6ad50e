/*
 * Handles clicks on the decompress dialog's buttons, and the action code fixed at construction
 * chooses the behavior. Codes 0 and 1 open the destination path picker. Code 2 turns the dialog's
 * current choices into one destination folder per archive and starts extraction through the owning
 * explorer fragment. Any other code reloads the explorer listing and closes the dialog. All state
 * is read from and written to the shared DecompressDialog fields, so the dialog must have set up
 * its views, radio group and result listener before a click arrives.
 */
package app.archive2;

import android.text.TextUtils;
import android.view.View;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;

import app.archive.ArchiveHandle;
import app.explorer.ExplorerFragment;
import app.explorer.ExtractProgressHandler;
import app.files.FileHelper;
import app.files.FileUtils;
import app.util3.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class ArchiveButtonListener implements View.OnClickListener {
    /**
     * Action code chosen by whoever builds the listener: 0 and 1 open the picker, 2 confirms
     * extraction, and any other value acts as close.
     */
    public final int action;
    public final DecompressDialog dialog;

    public ArchiveButtonListener(DecompressDialog dVar, int i) {
        this.action = i;
        this.dialog = dVar;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // Remembers the currently checked radio as the default before opening the picker;
                // action 1 opens the picker without touching it.
                this.dialog.defaultDirId = this.dialog.checkedRadioId;
                this.dialog.launchPathPicker(this.dialog.selectedPathView.getText().toString());
                return;
            case 1:
                this.dialog.launchPathPicker(this.dialog.selectedPathView.getText().toString());
                return;
            case 2: {
                // Starts from the archive layer's default encoding and replaces it only when an
                // iconv list exists and the spinner index falls inside it, so an index past the
                // end of the list keeps the default.
                String iconvEncoding = ArchiveHandle.getDefaultEncoding();
                if (this.dialog.iconvEncodings != null) {
                    int pos = this.dialog.encodingSpinner.getSelectedItemPosition();
                    if (this.dialog.iconvEncodings.length > pos) {
                        iconvEncoding = this.dialog.iconvEncodings[pos];
                    }
                }
                int flag = DecompressDialog.DEFAULT_FLAG;

                // Persists the new-folder checkbox state so the next decompress dialog starts with
                // the same choice.
                this.dialog.prefs.edit().putBoolean(this.dialog.getString(R.string.key_decompress_new_archive_name), this.dialog.newNameCheckBox.isChecked())
                        .commit();
                // Values needed after dismiss are copied into locals here, so the extraction setup
                // below no longer reads the dialog.
                int dirType = this.dialog.dirTypeGroup.getCheckedRadioButtonId();
                ExplorerFragment explorerFragment = this.dialog.resultListener;
                boolean batchMode = this.dialog.batchMode;
                boolean newName = this.dialog.newNameCheckBox.isChecked();
                String selectedDestPath = this.dialog.selectedDestPath;
                this.dialog.dismiss();

                // one destination folder per archive to extract
                ArrayList<String> destPaths = new ArrayList<>();
                // In batch mode each queued target adds exactly one entry, so destPaths lines up
                // with extractTargets entry for entry.
                if (batchMode) {
                    Iterator iterator = explorerFragment.extractTargets.iterator();
                    while (iterator.hasNext()) {
                        FileItem item = (FileInfo) iterator.next();
                        // An unmatched radio id keeps the browser's current folder as the
                        // destination.
                        String destPath = explorerFragment.browser.getCurrentPath();
                        switch (dirType) {
                            case R.id.rgDirCurrent:
                                // Extracts next to the archive; for example, /sd/a/x.zip gives its
                                // parent folder /sd/a.
                                destPath = AppUtils.getParentPath(item.path, File.separatorChar);
                                break;
                            case R.id.rgDirSecondExternalPath:
                                destPath = FileUtils.getSecondaryStoragePath();
                                break;
                            case R.id.rgDirSelect:
                                destPath = selectedDestPath;
                                break;
                            default:
                                break;
                        }
                        // With new-name on, a subfolder named after the archive is joined onto the
                        // destination, and an empty name falls back to the localized empty-name
                        // string.
                        if (newName) {
                            String folderName = item.getNameWithoutExtension();
                            if (TextUtils.isEmpty(folderName)) {
                                folderName = explorerFragment.getString(R.string.empty_name);
                            }
                            char dirSep = File.separatorChar;
                            destPath = AppUtils.joinPath(destPath, folderName);
                        }
                        destPaths.add(destPath);
                    }
                } else {
                    FileInfo info = (FileInfo) explorerFragment.browser.getCurrentItem();
                    // Single mode starts from the archive's own path, which only the default
                    // branch leaves unchanged.
                    String destPath = info.filePath;
                    switch (dirType) {
                        case R.id.rgDirCurrent:
                            destPath = AppUtils.getParentPath(destPath, File.separatorChar);
                            break;
                        case R.id.rgDirSecondExternalPath:
                            destPath = FileUtils.getSecondaryStoragePath();
                            break;
                        case R.id.rgDirSelect:
                            destPath = selectedDestPath;
                            break;
                        default:
                            break;
                    }
                    if (newName) {
                        String folderName = AppUtils.getBaseName(false, info.filePath, File.separatorChar);
                        destPath = AppUtils.joinPath(destPath, TextUtils.isEmpty(folderName) ? explorerFragment.getString(R.string.empty_name) : folderName);
                    }
                    destPaths.add(destPath);
                }
                // Paths that fail canAccessPath are skipped. For an accessible path without a tree
                // URI, the whole extraction is abandoned in favor of a permission request, so no
                // archive is extracted on this click.
                for (String destPath : destPaths) {
                    if (!FileUtils.canAccessPath(destPath)) {
                        continue;
                    }
                    explorerFragment.getActivity();
                    if (FileHelper.findTreeUri(destPath) == null) {
                        explorerFragment.requestStoragePermission();
                        return;
                    }
                }
                // Only an explicitly picked, non-empty folder is handed to the progress handler;
                // every other mode passes an empty string.
                String pickedPath = dirType == R.id.rgDirSelect && !TextUtils.isEmpty(selectedDestPath) ? selectedDestPath : "";
                ExtractProgressHandler progressHandler = new ExtractProgressHandler(explorerFragment, explorerFragment.handler);
                progressHandler.destPath = pickedPath;
                // The returned task is kept on the fragment.
                explorerFragment.extractTask = explorerFragment.browser.extract(explorerFragment.extractTargets, destPaths, progressHandler,
                        explorerFragment.extractListener, explorerFragment.extractMode, explorerFragment.extractFlag, iconvEncoding, "");
                return;
            }
            default: {
                // Close action: the listing is reloaded only when the current item is loaded and
                // no search is showing. With no result listener, the dialog is not dismissed.
                app.explorer2.ExplorerFragment explorerFragment = this.dialog.resultListener;
                if (explorerFragment != null) {
                    FileItem item = explorerFragment.browser.getCurrentItem();
                    if (item != null
                            && item.loaded
                            && !explorerFragment.searchMode) {
                        explorerFragment.reloadCurrentDirectory();
                    }
                    this.dialog.dismiss();
                }
                return;
            }
        }
    }
}
