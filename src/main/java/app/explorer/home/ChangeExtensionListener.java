/*
 * Answers the notice shown before a rename changes a file's extension: the positive button renames
 * through ExplorerFragment.renameItem, the others close the notice and leave selection mode. After
 * recreation the names come back from the Bundle under parent, oldname and newname.
 */
package app.explorer.home;

import android.app.DialogFragment;
import android.os.Bundle;

import app.dialogs.MessageDialogFragment;
import app.dialogs.SimpleDialogListener;

public final class ChangeExtensionListener implements SimpleDialogListener {
    public final ExplorerFragment explorer;
    public final String parent;
    public final String oldName;
    public final String newName;

    public ChangeExtensionListener(ExplorerFragment explorer, String parent, String oldName, String newName) {
        this.explorer = explorer;
        this.parent = parent;
        this.oldName = oldName;
        this.newName = newName;
    }

    public ChangeExtensionListener(ExplorerFragment explorer, Bundle bundle) {
        this(explorer, bundle.getString("parent"), bundle.getString("oldname"), bundle.getString("newname"));
    }

    @Override
    public void onPositive(DialogFragment dialog) {
        dialog.dismiss();
        explorer.renameItem(parent, oldName, newName);
    }

    @Override
    public void onNegative(DialogFragment dialog) {
        dialog.dismiss();
        explorer.setSelectMode(false);
    }

    @Override
    public void onCancel(MessageDialogFragment dialog) {
        onNegative(dialog);
    }
}
