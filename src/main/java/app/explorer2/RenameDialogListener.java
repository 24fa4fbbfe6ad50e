/*
 * Handles the rename dialog's answer for one explorer item. An unchanged name just ends select
 * mode, and a case-only change renames at once. A name that already exists brings up an error. A
 * file whose extension changes first gets a confirmation dialog. The listener's state comes from
 * constructor arguments or from a Bundle with keys "isdir", "oldname" and "parent".
 */
package app.explorer2;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import app.dialog2.EditDialog;
import app.dialog2.EditDialogListener;
import app.dialog2.MessageDialogFragment;
import app.util3.AppUtils;
import app.util3.StorageUtils;

import java.io.File;

public final class RenameDialogListener implements EditDialogListener {

    public final ExplorerFragment host;
    public final boolean isDir;
    public final String oldName;
    public final String parent;

    public RenameDialogListener(ExplorerFragment host, boolean isDir, String oldName, String parent) {
        this.host = host;
        this.isDir = isDir;
        this.oldName = oldName;
        this.parent = parent;
    }

    /**
     * A missing key yields false or null, as Bundle returns for absent entries.
     */
    public RenameDialogListener(ExplorerFragment host, Bundle bundle) {
        this.host = host;
        this.isDir = bundle.getBoolean("isdir");
        this.oldName = bundle.getString("oldname");
        this.parent = bundle.getString("parent");
    }

    // EditDialogListener

    @Override
    public final void onEditCancel(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onEditConfirm(DialogFragment dialog, String newName) {
        // The local parent below is the current root item, distinct from the parent path field
        // that is passed to runBatchTask.
        ExplorerFragment host = this.host;
        FileItem parent = host.fileSystem.currentRoot();
        String oldName = this.oldName;
        if (newName.compareTo(oldName) != 0) {
            // A case-only change such as "Photo.JPG" to "photo.jpg" skips the existence check and
            // the extension prompt.
            if (newName.compareToIgnoreCase(oldName) == 0) {
                // only the letter case changes
                dialog.dismiss();
                host.runBatchTask(this.parent, oldName, newName);
                return;
            }

            // With no current root nothing happens, and the edit dialog stays open.
            if (parent != null) {
                boolean sameExtension;
                boolean exists;

                // Outside search mode the name is looked up in the current listing. In search
                // mode, a path built from this.parent, the separator and newName is checked on
                // storage instead.
                if (!host.searchMode) {
                    exists = host.fileSystem.indexOfName(newName, true) != -1;
                } else {
                    String sb = androidx.compose.foundation.text.selection.a_2.q(this.parent)
                            .append(File.separator)
                            .append(newName)
                            .toString();
                    exists = StorageUtils.exists2(sb);
                }
                // The edit dialog is not dismissed here; the error dialog gets a ConfirmListener
                // holding it.
                if (exists) {
                    String message = host.getString(R.string.dialog_error_rename_exist_name);
                    Activity activity = host.getActivity();
                    String title = activity.getString(R.string.dialog_error_title);
                    ExplorerFragment.showErrorDialogAfterEdit(host, title, message,
                            new ConfirmListener(host, (EditDialog) dialog, 3));
                    return;
                }

                dialog.dismiss();

                // extension change -> may need confirmation
                if (!this.isDir) {
                    // Directories never prompt. For files, the extensions from getFileExtension
                    // must match exactly, so an extension that differs only in case also prompts.
                    String newExt = AppUtils.getFileExtension(newName);
                    String oldExt = AppUtils.getFileExtension(oldName);
                    sameExtension = newExt.compareTo(oldExt) == 0;
                } else {
                    sameExtension = true;
                }

                if (!sameExtension) {
                    // Any earlier dialog under the same tag is removed in the same transaction,
                    // and executePendingTransactions adds the new one at once. The listener
                    // carries the parent path and both names.
                    FragmentTransaction transaction = host.getFragmentManager().beginTransaction();
                    Fragment fragment = host.getFragmentManager().findFragmentByTag("notify_change_ext_dialog");
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }

                    String title = host.getActivity().getString(R.string.dialog_rename_title);
                    String message = host.getActivity().getString(R.string.dialog_rename_ext_notify_message);
                    Fragment dialogFragment = MessageDialogFragment.newInstance(title, message,
                            new ExtChangeDialogListener(host, this.parent, oldName, newName),
                            2, 0, 0);
                    dialogFragment.setTargetFragment(host, 0);
                    transaction.add(dialogFragment, "notify_change_ext_dialog").commitAllowingStateLoss();
                    host.getFragmentManager().executePendingTransactions();
                    return;
                }

                // A directory, or a file whose extension is unchanged, is renamed directly.
                host.runBatchTask(this.parent, oldName, newName);
                return;
            }
        } else {
            // An identical name cancels quietly: the dialog is closed and select mode is left.
            dialog.dismiss();
            host.setSelectMode(false);
        }
    }
}
