/*
 * Validates a name from the rename dialog and renames through ExplorerFragment.renameItem.
 * Identical names just close the dialog, and names that differ only in case are renamed at once.
 * Other names are first checked for an existing entry. Files whose extension changes go through an
 * extra notice dialog instead of being renamed here.
 */
package app.explorer.home;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import app.dialogs.EditDialogListener;
import app.dialogs.EditFileNameDialog;
import app.dialogs.MessageDialogFragment;


import java.io.File;

import app.util3.StorageUtils;
import util.PathUtils;

public final class RenameDialogCallback implements EditDialogListener {
  public final ExplorerFragment explorer;
  public final String oldName;
  public final boolean isDir;
  public final String parent;

  @Override
  public void onDialogConfirm(DialogFragment dialog, String newName) {
    ExplorerFragment explorer = this.explorer;
    boolean isOpen = false;
    FileItem entry = explorer.fileManager.getCurrentItem();

    // An exact match is a no-op: the dialog is dismissed and selection mode ends.
    if (newName.compareTo(oldName) == 0) {
      dialog.dismiss();
      explorer.setSelectMode(false);
      return;
    }

    // Example: renaming a.txt to A.TXT lands here and skips the duplicate check.
    if (newName.compareToIgnoreCase(oldName) == 0) {
      dialog.dismiss();
      explorer.renameItem(parent, oldName, newName);
    } else if (entry != null) {
      // In paste mode, existence is checked on the file system at parent/newName; otherwise it is
      // checked against the current listing.
      if (explorer.isPasteMode) {
        String path = new StringBuilder(parent).append(File.separator).append(newName).toString();
        isOpen = StorageUtils.exists(path);
      } else {
        if (explorer.fileManager.indexOf(newName, true) != -1) {
          isOpen = true;
        } else {
          isOpen = false;
        }
      }
      // On a clash the edit dialog stays open, and DialogResultCallback receives action 3.
      if (isOpen) {
        String p = explorer.getString(R.string.dialog_error_rename_exist_name);
        ExplorerFragment.showErrorDialogAfterEdit(explorer, explorer.getActivity().getString(R.string.dialog_error_title), p, new DialogResultCallback(
            explorer, (EditFileNameDialog) dialog, 3));
      } else {
        dialog.dismiss();
        if (!isDir) {
          // isOpen is reused here to mean the extension is unchanged: a.txt to b.txt passes, while
          // a.txt to a.zip does not.
          isOpen = PathUtils.getExtension(newName).compareTo(PathUtils.getExtension(oldName)) == 0;
          if (!isOpen) {
            FragmentTransaction transaction = explorer.getFragmentManager().beginTransaction();
            Fragment fragment = explorer.getFragmentManager().findFragmentByTag("notify_change_ext_dialog");
            if (fragment != null) {
              transaction.remove(fragment);
            }
            String notifyMessage = explorer.getActivity().getString(R.string.dialog_rename_ext_notify_message);
            // The rename arguments are handed to ChangeExtensionListener, and this method returns without
            // renaming.
            Fragment dialogFragment = MessageDialogFragment.newInstance(explorer.getActivity().getString(R.string.dialog_rename_title), notifyMessage, new ChangeExtensionListener(
                explorer, parent, oldName, newName), 2, 0, 0);
            dialogFragment.setTargetFragment(explorer, 0);
            transaction.add(dialogFragment, "notify_change_ext_dialog").commitAllowingStateLoss();
            explorer.getFragmentManager().executePendingTransactions();
            return;
          }
        }
        explorer.renameItem(parent, oldName, newName);
      }
    }
  }

  @Override
  public void onDialogCancel(DialogFragment dialog) {
    dialog.dismiss();
  }


  /**
   * The explorer field is typed ExplorerFragment, so the ExplorerMenuFragment passed in is stored
   * as that type.
   */
  public RenameDialogCallback(ExplorerMenuFragment explorer, boolean isDir, String oldName, String parent) {
    this.explorer = explorer;
    this.isDir = isDir;
    this.oldName = oldName;
    this.parent = parent;
  }

  /**
   * Reads the same three values from a Bundle, under the keys isdir, oldname and parent.
   */
  public RenameDialogCallback(ExplorerFragment explorer, Bundle bundle) {
    this.explorer = explorer;
    isDir = bundle.getBoolean("isdir");
    oldName = bundle.getString("oldname");
    parent = bundle.getString("parent");
  }
}
