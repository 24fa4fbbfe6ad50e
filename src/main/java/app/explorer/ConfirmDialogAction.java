/*
 * Holds one pending action behind a confirmation dialog and runs it when the dialog calls
 * onNegative. The constructor pairs a payload with an action type, and the type decides both what
 * the payload is cast to and what runs: type 0 opens a file with an external app through an
 * OpenArchiveCallback, type 1 applies a filename on an EditFavoriteDialog, and type 2 wipes
 * navigation history for a HistoryFragment. Any other value deletes selected files through an
 * ExplorerMenuFragment. Every branch dismisses the dialog before it acts.
 */
package app.explorer;

import android.app.Activity;
import android.app.DialogFragment;
import android.database.sqlite.SQLiteDatabase;

import app.archive2.EditFavoriteDialog;
import app.dialog2.DialogDismisser;
import app.explorer2.ExplorerMenuFragment;
import app.explorer2.HomeFragment;
import app.explorer3.NavigationHistory;
import app.holder2.AppComponent;
import app.util3.AppUtils;
import com.dorvira.tortedor.MainActivity;

import java.io.File;
import java.util.ArrayList;

public final class ConfirmDialogAction extends DialogDismisser {
    /**
     * Selects the branch in onNegative; the payload passed with it must be of the matching type,
     * or the cast there throws ClassCastException.
     */
    public final int actionType;

    public final Object payload;

    public ConfirmDialogAction(Object payload, int actionType) {
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public final void onNegative(DialogFragment dismisser) {
        Object payload;
        int type;
        type = this.actionType;
        payload = this.payload;
        switch (type) {
            case 0: {
                dismisser.dismiss();
                // The file path is the callback's path joined with its cache value, which holds
                // the filename.
                OpenArchiveCallback callback = (OpenArchiveCallback) payload;
                ExplorerFragment fragment = callback.fragment;
                String filename = (String) callback.cache;
                String basePath = (String) callback.path;
                char separator = File.separatorChar;
                String filePath = AppUtils.joinPath(basePath, filename);
                int stateNone = ExplorerFragment.STATE_NONE;
                fragment.openFileWithApp(filePath, null);
                return;
            }
            case 1: {
                dismisser.dismiss();
                EditFavoriteDialog dialog = (EditFavoriteDialog) payload;
                dialog.applyFilename();
                return;
            }
            case 2: {
                dismisser.dismiss();
                HistoryFragment fragment = (HistoryFragment) payload;
                NavigationHistory navigationHistory = fragment.historyStore;
                // Clears the in-memory list first, then notifies every registered listener, then
                // deletes every row of history_table. The database step is skipped when the
                // activity has no explorer fragment or that fragment has no history database.
                navigationHistory.naviInfo.entries.clear();
                ArrayList<RefreshListener> listeners = (ArrayList<RefreshListener>) navigationHistory.listeners;

                for (RefreshListener item : listeners) {
                    item.refresh();
                }

                Activity activity = fragment.getActivity();
                MainActivity mainActivity = (MainActivity) activity;
                HomeFragment homeFragment = mainActivity.explorerFragment;
                if (homeFragment != null) {
                    AppComponent historyDb = homeFragment.historyDb;
                    if (historyDb != null) {
                        SQLiteDatabase db = (SQLiteDatabase) historyDb.secondary;
                        int deleted = db.delete("history_table", null, null);
                    }
                }
                // Disabled because the history is now empty.
                fragment.deleteButton.setEnabled(false);
                return;
            }
            default: {
                dismisser.dismiss();
                ExplorerMenuFragment fragment = (ExplorerMenuFragment) payload;
                fragment.deleteSelectedFiles();
                return;
            }
        }
    }
}
