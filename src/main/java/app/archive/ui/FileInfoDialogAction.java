/*
 * Positive-button handler for a file info dialog: whichever button code it was built with, it
 * dismisses the dialog and asks the owner fragment to show the stored FileInfo.
 */
package app.archive.ui;

import android.app.DialogFragment;

import com.dorvira.tortedor.core.FileInfo;

import app.dialogs.DialogAction;

public final class FileInfoDialogAction extends DialogAction {
    public final int mBtnId;
    public final ArchiveExplorerFragment owner;
    public final FileInfo info;

    public FileInfoDialogAction(ArchiveExplorerFragment owner, FileInfo info, int BtnId) {
        this.mBtnId = BtnId;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onPositive(DialogFragment dialog) {
        int i = this.mBtnId;
        FileInfo fileInfo = this.info;
        ArchiveExplorerFragment archiveExplorerFragment = this.owner;
        // All three branches run the same two steps, so the button code never changes the outcome.
        switch (i) {
            case 0:
                dialog.dismiss();
                archiveExplorerFragment.showFileInfo(fileInfo);
                return;
            case 1:
                dialog.dismiss();
                archiveExplorerFragment.showFileInfo(fileInfo);
                return;
            default:
                dialog.dismiss();
                archiveExplorerFragment.showFileInfo(fileInfo);
                return;
        }
    }
}
