/*
 * Handles DuplicateFileDialogFragment's two open choices for a file inside an archive. It asks the
 * dialog's listener, as an ExplorerFragment, to extract and open the item in the chosen mode, then
 * dismisses the dialog.
 */
package app.dialogs;

import android.view.View;

import com.dorvira.example.data.FileOpenItem;
import com.dorvira.example.view.ViewMarker;

import app.explorer.home.ExplorerFragment;
import storage.DecompressTarget;

public final class ArchiveItemClickListener implements View.OnClickListener {
    public final FileOpenItem item;

    public final int which;
    public final DuplicateFileDialogFragment dialog;

    public ArchiveItemClickListener(DuplicateFileDialogFragment duplicateFileDialogFragment, FileOpenItem fileOpenItem, int n) {
        this.which = n;
        this.dialog = duplicateFileDialogFragment;
        this.item = fileOpenItem;
    }

    @Override
    public final void onClick(View view) {
        // 0 extracts over the earlier copy and any other value under a new name; the dialog passes 0
        // for its overwrite button and 1 for its new-name button.
        switch (which) {
            case 0: {
                ViewMarker token;
                token = this.dialog.listener;
                if (token != null) {
                    // The listener is assumed to be an ExplorerFragment, so any other ViewMarker
                    // would throw ClassCastException. Items that are not FileInArchive are
                    // skipped, but the dialog still closes.
                    ExplorerFragment fragment = (ExplorerFragment) token;
                    if (this.item instanceof FileOpenItem.FileInArchive) {
                        fragment.openArchiveEntry((FileOpenItem.FileInArchive) this.item, DecompressTarget.OVERWRITE);
                    }
                }

                this.dialog.dismiss();
                break;
            }
            default: {
                ViewMarker token;
                token = this.dialog.listener;
                if (token != null) {
                    ExplorerFragment fragment = (ExplorerFragment) token;
                    if (this.item instanceof FileOpenItem.FileInArchive) {
                        fragment.openArchiveEntry((FileOpenItem.FileInArchive) this.item, DecompressTarget.NEW_NAME);
                    }
                }

                this.dialog.dismiss();
                break;
            }
        }
    }
}
