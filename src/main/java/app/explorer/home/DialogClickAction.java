/*
 * Runs the positive button of several confirmation dialogs, chosen by kind. target must be the
 * type that kind expects, or the cast throws ClassCastException. Every branch dismisses the dialog
 * before acting.
 */
package app.explorer.home;

import android.app.DialogFragment;
import android.database.sqlite.SQLiteDatabase;

import app.archive.ui.RightMenuFragment;
import archive.HistoryListener;
import archive.PendingOpenRequest;

import com.dorvira.tortedor.MainActivity;

import dialogfragments.ConfirmDialogFragment;

import app.dialogs.DialogAction;

import app.files.PathPresenter;
import historydb.HistoryDatabase;

import java.util.ArrayList;

import util.PathUtils;
import app.util3.AppUtils;

public final class DialogClickAction extends DialogAction {
  public final int kind;
  public final Object target;

  public DialogClickAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onPositive(DialogFragment dialog) {
    switch (kind) {
      case 0:
        dialog.dismiss();
        ((ExplorerMenuFragment) target).deleteSelected();
        return;
      case 1: {
        dialog.dismiss();
        PendingOpenRequest request = (PendingOpenRequest) target;
        ExplorerFragment explorer = request.explorer;
        String parentPath = (String) request.parentPath;
        String name = (String) request.name;
        // Opens the file found by joining the request's parent path and name.
        String path = AppUtils.joinPath(parentPath, name);
        explorer.openFileWithOptions(path, null);
        return;
      }
      case 2:
        dialog.dismiss();
        ((ConfirmDialogFragment) (DialogFragment) target).onConfirm();
        return;
      default: {
        dialog.dismiss();
        RightMenuFragment historyFragment = (RightMenuFragment) target;
        PathPresenter history = historyFragment.presenter;
        // Clearing history touches three places in order: the in-memory item list, the registered
        // listeners, and the history_table rows.
        history.model.history.clear();
        for (HistoryListener listener : (ArrayList<HistoryListener>) history.listeners) {
          listener.onHistoryChanged();
        }
        ExplorerHomeFragment mainFragment = ((MainActivity) historyFragment.getActivity()).explorerFragment;
        if (mainFragment != null) {
          HistoryDatabase historyDb = mainFragment.historyDatabase;
          // The table is cleared only when both the main fragment and its historyDb exist; a null
          // where clause deletes every row.
          if (historyDb != null) {
            historyDb.db.delete("history_table", null, null);
          }
        }
        // With no history left, the clear button is disabled.
        historyFragment.deleteButton.setEnabled(false);
        return;
      }
    }
  }
}
