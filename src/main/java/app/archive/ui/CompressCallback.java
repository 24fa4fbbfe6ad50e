/*
 * Handles each stage of a compress-type transfer for an ArchiveExplorerFragment. onComplete shows
 * a progress dialog. onReceive, onRequest and onUpdate fill it with a percentage, a size text and
 * the archive name. onSuccess, onFailure2 or onProgress then close it and restore the fragment's
 * view. The operation code given at construction selects the follow-up on success, and the batch
 * flag decides whether paste mode is left or a search view is kept. Until onComplete has stored a
 * dialog, getProgressDialog returns null and every progress update is skipped.
 */
package app.archive.ui;

import app.util3.AppUtils;

import android.media.MediaScannerConnection;

import app.dialogs.ProgressDialog;
import app.dialogs.ProgressDialogFragment;
import app.util.MiscUtils;
import app.transfer.callbacks.TransferCallback;
import util.PathUtils;
import app.widget.MessageToast;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;
import models.FileNode;
import models.TransferStats;

import java.io.File;

// Transfer callback for compress / create-archive operations
public final class CompressCallback implements TransferCallback<Long, FileNode> {
    public final ArchiveExplorerFragment host;
    /**
     * Compared against 101 to 107 in onSuccess and against 101, 105 and 106 in the failure paths;
     * any other value makes onSuccess do nothing beyond closing the dialog.
     */
    public final int operation;
    /**
     * Taken from the multi constructor argument; when false, operations 105 and 106 leave paste
     * mode on every outcome.
     */
    public final boolean batch;

    /**
     * Null until onComplete runs; every dismissal and every progress update checks for null first.
     */
    public ProgressDialogFragment dialog;
    /**
     * Latest stats from onStart or onReceive; onSuccess reads root.targetFile from it for 101, 105
     * batch, 106 and 107, so it must be set before success is reported.
     */
    public TransferStats progress;
    /**
     * Makes the 0-100 reset in getProgressDialog happen once per callback, not on every update.
     */
    public boolean dialogShown;

    public CompressCallback(ArchiveExplorerFragment host, int operation, boolean multi) {
        this.host = host;
        this.operation = operation;
        this.batch = multi;
        dialogShown = false;
    }

    @Override
    public final void onStart(TransferStats task) {
        progress = task;
    }

    @Override
    public final void onSuccess(Long payload) {
        if (getProgressDialog() != null) {
            ProgressDialog pd = getProgressDialog();
            pd.setProgress(pd.getMax());
        }
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        TransferStats task = progress;

        switch (operation) {
            // Create-archive: drops the pending compress items and asks the media scanner to index
            // the new archive. It then either offers the archive's folder in a dialog or, when the
            // user is already there, reloads that folder with the archive selected.
            case 101: {
                ArchiveExplorerFragment fragment = host;
                fragment.compressItems.clear();
                String currentPath = fragment.archiveBrowser.getCurrentPath();
                String archivePath = task.root.targetFile.path;
                String basePath = PathUtils.getParent(archivePath, File.separatorChar);
                String baseName = task.root.targetFile.getName();
                String[] scanPaths = new String[]{archivePath};
                // Any exception from the scan is ignored so the navigation below still runs.
                try {
                    MediaScannerConnection.scanFile(fragment.getActivity(), scanPaths, null, null);
                } catch (Exception e) {
                }

                // Compared case-insensitively, so a current path of /sdcard/Foo and an archive
                // folder of /sdcard/foo count as the same folder and the dialog is skipped.
                if (!currentPath.equalsIgnoreCase(basePath)) {
                    String dialogTitle = fragment.getActivity().getString(R.string.dialog_compress_title);
                    String dialogMessage = String.format(fragment.getActivity().getString(R.string.dialog_compress_complete_message_templete), archivePath);
                    // SaveDialogAction carries the archive folder, archive name and current path to
                    // the two-button dialog opened below.
                    SaveDialogAction uiPage = new SaveDialogAction(this, basePath, baseName, currentPath);
                    host.showBaseDialogFull(dialogTitle, dialogMessage, uiPage, 2, R.string.openPath, R.string.close);
                    break;
                } else {
                    fragment.navigateToPath(basePath, baseName);
                    fragment.setCompressedMenu(false);
                    ArchiveExplorerFragment.runCompressOp(fragment, 1);
                }
                break;
            }

            // Operations 102, 103 and 104 share one follow-up: reload the folder shown now without
            // scrolling, then run compress op 1.
            case 102:
            case 103:
            case 104: {
                ArchiveExplorerFragment fragment = host;
                int state = ArchiveExplorerFragment.initialState;
                String currentPath = fragment.archiveBrowser.getCurrentPath();
                fragment.navigateToPathAndScroll(currentPath, false);
                ArchiveExplorerFragment.runCompressOp(fragment, 1);
                break;
            }

            // Non-batch runs clear the paste list, leave paste mode and reload with an empty
            // selection name. Batch runs register the archive path with the browser and reload
            // with scrolling unless a search view is showing, which is left as it is.
            case 105: {
                ArchiveExplorerFragment fragment = host;
                if (!batch) {
                    int state = ArchiveExplorerFragment.initialState;
                    fragment.pasteList.clear();
                    fragment.exitPasteMode();
                } else {
                    String archivePath = task.root.targetFile.path;
                    int state = ArchiveExplorerFragment.initialState;
                    fragment.archiveBrowser.pushPath(archivePath);
                }
                fragment.setSelectMode(false);
                if (batch) {
                    if (!fragment.isSearchMode) {
                        fragment.navigateToPathAndScroll(fragment.archiveBrowser.getCurrentPath(), true);
                    }
                } else {
                    fragment.navigateToPath(fragment.archiveBrowser.getCurrentPath(), "");
                }
                ArchiveExplorerFragment.runCompressOp(fragment, 1);
                break;
            }

            // Walks the top-level entries of the transfer tree. Each entry whose childCount is not
            // 3 has its source's parent folder pushed to the browser, and directory or link
            // sources are also removed from the activity's file list when an activity is attached.
            case 106: {
                FileNode root = task.root;
                int childIdx = 0;
                while (childIdx < root.children.size()) {
                    FileNode child = root.getChild(childIdx);
                    if (child.childCount != 3) {
                        FileItem srcFile = child.sourceFile;
                        if (srcFile.isDirectory() || srcFile.isLink()) {
                            int state = ArchiveExplorerFragment.initialState;
                            ArchiveExplorerFragment fragment = host;
                            MainActivity activity = fragment.activityTarget;
                            if (activity != null) {
                                activity.removeFileItem(srcFile);
                            }
                        }
                        String parentPath = PathUtils.getParent(srcFile.path, File.separatorChar);
                        int state = ArchiveExplorerFragment.initialState;
                        ArchiveExplorerFragment fragment = host;
                        fragment.archiveBrowser.pushPath(parentPath);
                    }
                    childIdx++;
                }
                ArchiveExplorerFragment fragment = host;
                if (!batch) {
                    fragment.exitPasteMode();
                }
                // The new archive's path is pushed after the source folders, and select mode ends
                // whatever the batch flag.
                String archivePath = task.root.targetFile.path;
                int state = ArchiveExplorerFragment.initialState;
                fragment.archiveBrowser.pushPath(archivePath);
                fragment.setSelectMode(false);
                // the files of entries dropped as a move went in: the entries leave their place (op 104 then reloads)
                if (fragment.deleteDroppedEntries(root)) {
                    break;
                }

                // Three outcomes. A single run reloads without scrolling. A batch run in search
                // mode removes from the browser every entry with childCount 1 and refreshes the
                // view model in place. A batch run outside search reloads with scrolling. All
                // three end with runCompressOp(fragment, 1).
                if (!batch) {
                    String currentPath = fragment.archiveBrowser.getCurrentPath();
                    fragment.navigateToPathAndScroll(currentPath, false);
                } else if (fragment.isSearchMode) {
                    int idx = 0;
                    while (idx < root.children.size()) {
                        FileNode child = root.getChild(idx);
                        if (child.childCount == 1) {
                            FileItem f = child.sourceFile;
                            fragment.archiveBrowser.removePath(f.path);
                        }
                        idx++;
                    }
                    fragment.viewModel.submit(fragment.archiveBrowser.getCurrentItem(), null);
                    fragment.updateEmptyState();
                } else {
                    String currentPath = fragment.archiveBrowser.getCurrentPath();
                    fragment.navigateToPathAndScroll(currentPath, true);
                    ArchiveExplorerFragment.runCompressOp(fragment, 1);
                    break;
                }
                ArchiveExplorerFragment.runCompressOp(fragment, 1);
                break;
            }

            case 107: {
                // Shares the new archive, run through runOpWithCallback.
                String archivePath = task.root.targetFile.path;
                Runnable task2 = () -> host.shareFile(archivePath);
                ArchiveExplorerFragment.runOpWithCallback(host, 1, task2);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final void onFailure2(Long payload) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        if (operation == 101) {
            host.compressItems.clear();
        }

        ArchiveExplorerFragment fragment = host;
        String opName = fragment.getString(R.string.explorer_compress);
        String toastMsg = String.format(fragment.getString(R.string.toast_cancel_templete), opName);
        MessageToast.makeText(fragment.getActivity(), toastMsg, -1).show();

        int op = operation;
        if (op == 106 || op == 105) {
            if (!batch) {
                fragment.exitPasteMode();
            }
        }
    }

    @Override
    public final void onProgress(int errorCode) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        ArchiveExplorerFragment fragment = host;
        int op = operation;
        if (op == 101) {
            fragment.compressItems.clear();
        } else if ((op == 106 || op == 105) && !batch) {
            fragment.exitPasteMode();
        }
        String message = fragment.getString(MiscUtils.getErrorMessageRes(errorCode));
        String title = fragment.getString(R.string.dialog_title_compress_fail);
        fragment.showErrorDialog(title, message, fragment.archiveBrowser.getCurrentPath());
        if (batch && fragment.isSearchMode) {
            return;
        }
        fragment.refreshCurrentPath();
    }

    @Override
    public final void onCancel(TransferStats task) {
    }

    @Override
    public final void onError(Object payload) {
    }

    @Override
    public final void onReceive(TransferStats task, FileNode node) {
        int percent = (int) (task.elapsedMillis * (100.0F / task.totalBytes));
        // %1s and %2s are minimum widths, not argument indices, so the text is just the two
        // formatted sizes joined by a slash.
        String progressText = String.format("%1s/%2s",
                AppUtils.formatFileSize(task.elapsedMillis),
                AppUtils.formatFileSize(task.totalBytes));
        if (getProgressDialog() != null) {
            getProgressDialog().setProgressWithLabel(percent, progressText);
        }
        progress = task;
    }

    @Override
    public final void onUpdate(TransferStats task, FileNode node) {
        String archiveName = node.targetFile.getName();
        if (getProgressDialog() != null) {
            getProgressDialog().setMessage(archiveName);
        }
    }

    @Override
    public final void onRequest(TransferStats task, FileNode node) {
        int percent = (int) (task.elapsedMillis * (100.0F / task.totalBytes));
        String progressText = String.format("%1s/%2s",
                AppUtils.formatFileSize(task.elapsedMillis),
                AppUtils.formatFileSize(task.totalBytes));
        if (getProgressDialog() != null) {
            getProgressDialog().setProgressWithLabel(percent, progressText);
        }
    }

    @Override
    public final void onComplete() {
        ArchiveExplorerFragment fragment = host;
        String title = String.format(fragment.getString(R.string.dialog_operation_title_template),
                fragment.getString(R.string.explorer_compress));
        String message = String.format(fragment.getString(R.string.dialog_operation_message_templeta),
                fragment.getString(R.string.explorer_compress));

        int state = ArchiveExplorerFragment.initialState;
        dialog = fragment.showProgressDialog(title, message);
    }

    /**
     * Returns the dialog held by the fragment, or null before onComplete or while the fragment has
     * no dialog. The first time a dialog is found, it is reset to a 0-100 scale with empty text.
     */
    public final ProgressDialog getProgressDialog() {
        if (dialog == null) {
            return null;
        }
        ProgressDialog pd = (ProgressDialog) dialog.getDialog();
        if (pd != null && !dialogShown) {
            pd.setMax(100);
            pd.setProgressWithLabel(0, "");
            dialogShown = true;
        }
        return pd;
    }
}
