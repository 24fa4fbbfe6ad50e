/*
 * Handles the positive button of two archive explorer dialogs, picked by the action code given at
 * construction. Action 0 gathers the selected entries of the current archive folder and starts an
 * operation whose Long result reaches CompressSizeTask, which then builds a zip under the default
 * directory. Any other code cancels the operation whose id is in host.operationId, closes the
 * dialog tagged "check_dialog", shows the current path again and clears pendingUri.
 */
package app.archive.ui;

import app.util3.StorageUtils;
import app.util3.AppUtils;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;

import com.dorvira.example.data.FileItem;

import app.dialogs.DialogAction;
import entries.FileEntry;
import util.PathUtils;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveDialogAction extends DialogAction {
    public final int action;
    public final ArchiveExplorerFragment host;

    public ArchiveDialogAction(ArchiveExplorerFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onPositive(DialogFragment dialog) {
        ArchiveExplorerFragment runnable = this.host;
        switch (this.action) {
            case 0:
                dialog.dismiss();
                FileItem currentItem = runnable.archiveBrowser.getCurrentItem();
                String defaultDirectory = StorageUtils.getDefaultPath();
                ArrayList arrayList = new ArrayList();
                // Selection entries hold child indexes into the current archive item; every child
                // goes into arrayList for the later compression, but only children that are not
                // inherited have their paths passed to the first operation.
                List<FileEntry> entries = runnable.adapter.getSelectedItems();
                ArrayList<String> paths = new ArrayList<>(entries.size());
                for (FileEntry entry : entries) {
                    int index = entry.getIndex();
                    FileItem child = runnable.archiveBrowser.getCurrentItem().getChild(index);
                    arrayList.add(child);
                    if (!child.isInherited()) {
                        paths.add(child.path);
                    }
                }
                String displayPath = currentItem.getDisplayPath();
                // One selected item names the archive after itself, otherwise the current folder
                // names it; a single item shown as "docs" gives the default directory joined with
                // "docs", plus ".zip".
                if (arrayList.size() == 1) {
                    displayPath = ((FileItem) arrayList.get(0)).getDisplayPath();
                }
                // The returned id is kept so the cancel branch can stop this operation;
                // CompressSizeTask later overwrites it with the id of the compression it starts.
                runnable.operationId = runnable.archiveBrowser.compress(paths, new CompressSizeTask(runnable, runnable.progressBar, arrayList, AppUtils.joinPath(defaultDirectory, displayPath).concat(".zip")));
                return;
            default:
                dialog.dismiss();
                runnable.archiveBrowser.cancel(runnable.operationId);
                FragmentTransaction beginTransaction = runnable.getFragmentManager().beginTransaction();
                Fragment findFragmentByTag = runnable.getFragmentManager().findFragmentByTag("check_dialog");
                // The tagged fragment is removed from the transaction, its dialog cancelled if one
                // exists, and then dismissed; with no such fragment this step is skipped.
                if (findFragmentByTag instanceof DialogFragment) {
                    beginTransaction.remove(findFragmentByTag);
                    DialogFragment dialogFragment = (DialogFragment) findFragmentByTag;
                    if (dialogFragment.getDialog() != null) {
                        dialogFragment.getDialog().cancel();
                    }
                    dialogFragment.dismiss();
                }
                runnable.navigateToCurrentPath();
                runnable.pendingUri = null;
                return;
        }
    }
}
