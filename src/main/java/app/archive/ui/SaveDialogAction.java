/*
 * Buttons of the dialog shown after a compression finishes, acting on the fragment owned by the
 * CompressCallback. Cancelling shows the destination folder with scrolling; confirming opens the
 * new archive by name with the password. Both then reset the compressed menu and call
 * runCompressOp with 1, so this shared ending runs whichever button is pressed.
 */
package app.archive.ui;

import android.app.DialogFragment;

import app.dialogs.DialogAction;

public final class SaveDialogAction extends DialogAction {

    public final CompressCallback owner;
    public final String name;
    public final String password;
    public final String destination;

    public SaveDialogAction(CompressCallback owner, String name, String password, String destination) {
        this.owner = owner;
        this.name = name;
        this.password = password;
        this.destination = destination;
    }

    @Override
    public final void onNegative(DialogFragment dialog) {
        dialog.dismiss();
        ArchiveExplorerFragment host = owner.host;
        // The destination folder is shown in the listing, and the true flag is passed on to
        // navigateToPathWithScroll.
        host.navigateToPathAndScroll(destination, true);
        host.setCompressedMenu(false);
        ArchiveExplorerFragment.runCompressOp(host, 1);
    }

    @Override
    public final void onPositive(DialogFragment dialog) {
        dialog.dismiss();
        ArchiveExplorerFragment host = owner.host;
        // The password given at construction is passed with the name, so it must match the archive
        // that was just written.
        host.navigateToPath(name, password);
        host.setCompressedMenu(false);
        ArchiveExplorerFragment.runCompressOp(host, 1);
    }
}
