/*
 * Handles the new-folder name dialog for two screens, chosen by kind: 0 for ExplorerFragment and
 * any other value for FolderBrowserFragment. On confirm it creates the folder only when the
 * current listing has no matching entry. Otherwise it shows an error dialog and leaves the edit
 * dialog open so the name can be changed.
 */
package app.explorer.home;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;

import callbacks.FolderCreatedCallback;

import com.dorvira.tortedor.R;

import app.dialogs.EditDialogListener;
import app.dialogs.EditFileNameDialog;
import app.dialogs.MessageDialogFragment;

import java.io.File;

import util.PathUtils;

public final class InputDialogCallback implements EditDialogListener {
  public final int kind;
  public final Fragment fragment;

  public InputDialogCallback(Fragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
   public void onDialogConfirm(DialogFragment dialog, String newName) {
    switch (kind) {
      case 0: {
        ExplorerFragment explorer = (ExplorerFragment) fragment;
        // With no current item, nothing happens and the dialog stays open.
        if(explorer.fileManager.getCurrentItem() != null) {
          //파일이 존재하는지 체크
          if(explorer.fileManager.indexOf(newName, true) == -1) {
            dialog.dismiss();
            explorer.createFolder(newName);
          } else {
            String error = explorer.getString(R.string.dialog_newfolder_msg_already_exist);
            // DialogResultCallback receives action 1 and the edit dialog, so its buttons can act
            // on that still-open dialog.
            ExplorerFragment.showErrorDialogAfterEdit(explorer, explorer.getActivity().getString(R.string.dialog_error_title), error,
                new DialogResultCallback(explorer, (EditFileNameDialog) dialog, 1));
          }
        }
        return;
      }
      default: {
        SelectItemFragment browser = (SelectItemFragment) fragment;
        if (browser.fileManager.getCurrentItem() != null) {
          if (browser.fileManager.indexOf(newName, true) == -1) {
            dialog.dismiss();
            // Ensures exactly one separator between folder and name: a current path of /sdcard or
            // /sdcard/ with name New both give /sdcard/New.
            String path = PathUtils.appendSeparator(browser.fileManager.getCurrentPath(), File.separatorChar) + newName;
            FolderCreatedCallback callback = new FolderCreatedCallback(browser);
            browser.fileManager.createFolder(path, callback);
          } else {
            String error = browser.getActivity().getString(R.string.dialog_error_rename_exist_name);
            String title = browser.getActivity().getString(R.string.dialog_error_title);
            NewFolderDialogListener errorCallback = new NewFolderDialogListener((EditFileNameDialog) dialog);
            FragmentTransaction transaction = browser.getFragmentManager().beginTransaction();
            Fragment errorDialog = browser.getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");

            // Any earlier error dialog with the same tag is removed in the same transaction, so
            // only one is ever shown.
            if (errorDialog != null) {
              transaction.remove(errorDialog);
            }

            errorDialog = MessageDialogFragment.newInstance(title, error, errorCallback, 3, 0, 0);
            errorDialog.setTargetFragment(browser, 0);
            // commitAllowingStateLoss avoids an exception if state was already saved, and
            // executePendingTransactions makes the dialog appear right away.
            transaction.add(errorDialog, "error_dialog_after_edit_dialog").commitAllowingStateLoss();
            browser.getFragmentManager().executePendingTransactions();
          }
        }
        return;
      }
    }
  }

  @Override
   public void onDialogCancel(DialogFragment dialog) {
    dialog.dismiss();
  }
}
