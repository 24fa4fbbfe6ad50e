/*
 * Carries one pending rename, the folder and both names, from the explorer to its extension
 * prompt, and applies the user's answer back on the host fragment; the Bundle constructor rebuilds
 * the same state after the dialog is recreated.
 */
package app.explorer.home;

import android.app.DialogFragment;
import android.os.Bundle;

import app.dialogs.MessageDialogFragment;
import app.dialogs.SimpleDialogListener;

/**
 * Answers the extension-change prompt. Positive drops the rename, and negative carries it out.
 */
public final class ChangeExtensionListener implements SimpleDialogListener {

    /**
     * Set once by a constructor; from a Bundle any of them may be null and goes to renameItem
     * unchanged.
     */
    public final ExplorerFragment host;
    public final String parent;
    public final String oldName;
    public final String newName;

    public ChangeExtensionListener(ExplorerFragment host, String parent, String oldName, String newName) {
        this.host = host;
        this.parent = parent;
        this.oldName = oldName;
        this.newName = newName;
    }

    /**
     * Bundle keys are "parent", "oldname" and "newname". A missing key gives null.
     */
    public ChangeExtensionListener(ExplorerFragment host, Bundle bundle) {
        this.host = host;
        this.parent = bundle.getString("parent");
        this.oldName = bundle.getString("oldname");
        this.newName = bundle.getString("newname");
    }

    // SimpleDialogListener

    @Override
    public final void onPositive(DialogFragment dialog) {
        dialog.dismiss();
        this.host.setSelectMode(false);
    }

    @Override
    public final void onNegative(DialogFragment dialog) {
        dialog.dismiss();
        String oldName = this.oldName;
        String newName = this.newName;
        this.host.renameItem(this.parent, oldName, newName);
    }

    @Override
    public final void onCancel(MessageDialogFragment dialog) {
        // Cancelling counts as the positive answer, so backing out of the prompt never renames.
        onPositive(dialog);
    }
}
