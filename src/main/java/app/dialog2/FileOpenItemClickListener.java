/*
 * Handles a choice in the duplicate-file dialog. It extracts the clicked archive entry so that the
 * explorer can open it in the primary or the alternate mode, then dismisses the dialog.
 */
package app.dialog2;

import android.view.View;

import app.explorer2.ExplorerFragment;
import app.files.AlternateOpenMode;
import app.files.PrimaryOpenMode;
import com.dorvira.example.data.FileOpenItem;
import com.dorvira.example.view.Callback2;

public final class FileOpenItemClickListener implements View.OnClickListener {
    public final int action;
    public final DuplicateFileDialog dialog;
    public final FileOpenItem item;

    public FileOpenItemClickListener(DuplicateFileDialog dialog, FileOpenItem fileOpenItem, int i) {
        this.action = i;
        this.dialog = dialog;
        this.item = fileOpenItem;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 selects PrimaryOpenMode and any other value AlternateOpenMode; apart from that,
        // both branches run the same steps.
        switch (this.action) {
            case 0:
                DuplicateFileDialog dialog = this.dialog;
                Callback2 callback2 = dialog.listener;
                if (callback2 != null) {
                    // The listener is cast to ExplorerFragment, so any other Callback2
                    // implementation throws ClassCastException here.
                    ExplorerFragment explorerFragment = (ExplorerFragment) callback2;
                    FileOpenItem fileOpenItem = this.item;
                    // Items that are not FileInArchive are not extracted, but the dialog is still
                    // dismissed; a null listener likewise leads only to the dismissal.
                    if (fileOpenItem instanceof FileOpenItem.FileInArchive) {
                        explorerFragment.extractFileToOpen((FileOpenItem.FileInArchive) fileOpenItem, PrimaryOpenMode.INSTANCE);
                    }
                }
                dialog.dismiss();
                return;
            default:
                DuplicateFileDialog dialog2 = this.dialog;
                Callback2 callback22 = dialog2.listener;
                if (callback22 != null) {
                    ExplorerFragment explorerFragment2 = (ExplorerFragment) callback22;
                    FileOpenItem fileOpenItem2 = this.item;
                    if (fileOpenItem2 instanceof FileOpenItem.FileInArchive) {
                        explorerFragment2.extractFileToOpen((FileOpenItem.FileInArchive) fileOpenItem2, AlternateOpenMode.INSTANCE);
                    }
                }
                dialog2.dismiss();
                return;
        }
    }
}
