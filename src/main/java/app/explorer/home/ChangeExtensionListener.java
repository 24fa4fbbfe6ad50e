package app.explorer2;

import android.app.DialogFragment;
import android.os.Bundle;

import app.dialog2.MessageDialogFragment;
import app.dialog2.MessageDialogListener;

/**
 * Answers the extension-change prompt. Positive drops the rename, and negative carries it out.
 */
public final class ExtChangeDialogListener implements MessageDialogListener {

    public final ExplorerFragment host;
    public final String parent;
    public final String oldName;
    public final String newName;

    public ExtChangeDialogListener(ExplorerFragment host, String parent, String oldName, String newName) {
        this.host = host;
        this.parent = parent;
        this.oldName = oldName;
        this.newName = newName;
    }

    /**
     * Bundle keys are "parent", "oldname" and "newname". A missing key gives null.
     */
    public ExtChangeDialogListener(ExplorerFragment host, Bundle bundle) {
        this.host = host;
        this.parent = bundle.getString("parent");
        this.oldName = bundle.getString("oldname");
        this.newName = bundle.getString("newname");
    }

    // MessageDialogListener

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
        this.host.runBatchTask(this.parent, oldName, newName);
    }

    @Override
    public final void onCancelRequested(MessageDialogFragment dialog) {
        onPositive(dialog);
    }
}
