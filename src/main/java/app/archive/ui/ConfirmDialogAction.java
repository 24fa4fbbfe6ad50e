/*
 * Confirms a pending compression: the confirmation fragment and the compress dialog are both
 * dismissed, and then the owner starts the compress task with the stored settings.
 */
package app.archive.ui;

import android.app.DialogFragment;

import app.dialogs.DialogAction;
import app.dialog.CompressDialog;

public final class ConfirmDialogAction extends DialogAction {
    public final ArchiveExplorerFragment owner;
    public final CompressDialog dialog;
    public final String path;
    public final String name;
    public final int kind;
    public final int mode;
    public final String filter;

    public ConfirmDialogAction(ArchiveExplorerFragment owner, CompressDialog dialog, String path, String name, int kind, int mode, String filter) {
        this.owner = owner;
        this.dialog = dialog;
        this.path = path;
        this.name = name;
        this.kind = kind;
        this.mode = mode;
        this.filter = filter;
    }

    @Override
    public final void onPositive(DialogFragment fragment) {
        fragment.dismiss();
        dialog.dismiss();
        // The arguments go in as path, kind, name, mode, filter, which is not the constructor's
        // order, so keep both orders in mind when changing either signature.
        owner.startCompressTask(path, kind, name, mode, filter);
    }
}
