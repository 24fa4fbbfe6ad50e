/*
 * Drives the progress dialog for an extract-type transfer and gathers per-entry failures into
 * errors as ErrorItem objects. onReceive counts processed entries and records failures, and
 * onUpdate shows the current entry. onSuccess then runs the follow-up for operations 1 to 6, or
 * calls onProgress(-1) when any error was collected. onProgress picks either a plain error dialog
 * or an ErrorListDialogFragment with failed, succeeded and total counts, then opens or reloads the
 * affected folder. progress must be set by onStart or onCancel first, since the success and
 * failure paths read progress.root.
 */
package app.archive.ui;

import app.util3.AppUtils;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import app.files.ArchiveStore;
import app.dialog.ErrorListDialogFragment;
import app.dialogs.ProgressDialog;
import app.dialogs.ProgressDialogFragment;
import app.util.MiscUtils;
import app.transfer.callbacks.TransferCallback;
import util.PathUtils;
import app.widget.MessageToast;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.tortedor.data.ErrorItem;
import com.dorvira.example.data.FileItem;
import models.FileNode;
import models.TransferStats;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

// Runs the progress dialog and shows error info for extract operations
public final class ExtractCallback implements TransferCallback<Long, FileNode> {
    public final ArchiveExplorerFragment host;
    /**
     * Operations 1 to 6 select the follow-up; 1, 4 and 5 also refresh the folders that received
     * files on failure, and 5 leaves paste mode.
     */
    public final int operation;

    public ProgressDialogFragment dialog;
    public TransferStats progress;
    public boolean dialogShown;
    /**
     * Grows by one for each failed plain entry and by task.startTime for each entry with
     * sub-results. The error-list message treats it as the total and subtracts the error count to
     * get the successes.
     */
    public long processedCount;
    /**
     * Raw list of ErrorItem, handed as a parcelable list to the error-list dialog.
     */
    public final ArrayList errors;
    /**
     * Read only by openExtractedItems; when empty, it falls back to the parent of the first
     * source.
     */
    public String targetPath;

    public ExtractCallback(ArchiveExplorerFragment host, int operation) {
        this.host = host;
        this.operation = operation;
        dialogShown = false;
        errors = new ArrayList();
        processedCount = 0;
        targetPath = "";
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

        if (!errors.isEmpty()) {
            onProgress(-1);
        } else {
            int op = operation;
            switch (op) {
                case 1:
                    openExtractedItems();
                    break;
                // Shares the file built by combining the first entry's target folder with its
                // source name.
                case 2: {
                    ArchiveExplorerFragment fragment = host;
                    fragment.setSelectMode(false);
                    String targetDir = progress.root.getChild(0).targetFile.path;
                    String childName = progress.root.getChild(0).sourceFile.getName();
                    String extractedPath = AppUtils.joinPath(targetDir, childName);
                    fragment.shareFile(extractedPath);
                    break;
                }
                // Opens the extracted file through runOpWithCallback op 2.
                case 3: {
                    ArchiveExplorerFragment fragment = host;
                    FileItem item = progress.root.getChild(0).sourceFile;
                    String targetDir = progress.root.getChild(0).targetFile.path;
                    String path = item.getName();
                    char sep = File.separatorChar;
                    String combinedPath = AppUtils.joinPath(targetDir, path);
                    Runnable task = () -> fragment.openFileWithOptions(combinedPath, "");
                    ArchiveExplorerFragment.runOpWithCallback(fragment, 2, task);
                    break;
                }
                case 4:
                    openFirstItem();
                    break;
                // Paste-style extraction: leaves paste mode, reloads the current path and runs
                // compress op 2.
                case 5: {
                    ArchiveExplorerFragment fragment = host;
                    fragment.exitPasteMode();
                    fragment.refreshCurrentPath();
                    ArchiveExplorerFragment.runCompressOp(fragment, 2);
                    break;
                }
                // Entries dropped onto a folder of their archive, extracted: their files go in.
                case 6:
                    host.addDroppedEntries();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onFailure2(Long payload) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }

        ArchiveExplorerFragment fragment = host;
        String opName = fragment.getActivity().getString(R.string.explorer_extract);
        String toastMsg = String.format(fragment.getActivity().getString(R.string.toast_cancel_templete), opName);
        MessageToast.makeText(fragment.getActivity(), toastMsg, -1).show();

        int op = operation;
        if (op == 5) {
            fragment.exitPasteMode();
        }

        if (op == 1 || op == 4 || op == 5) {
            refreshExtractedItems();
        }

        int state = ArchiveExplorerFragment.initialState;
        if (!fragment.isSearchMode) {
            String currentPath = fragment.archiveBrowser.getCurrentPath();
            FileItem item = fragment.archiveBrowser.getItem(currentPath, true);
            if (item != null && !item.checked) {
                return;
            }
            fragment.reloadCurrentFolder();
        }
    }

    @Override
    public final void onProgress(int errorCode) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        int op = operation;
        ArchiveExplorerFragment fragment = host;
        if (op == 5) {
            fragment.exitPasteMode();
        }
        if (op == 1 || op == 4 || op == 5) {
            refreshExtractedItems();
        }

        FileNode root = progress.root;
        // progress.count is zero-based, so count + 1 entries have been handled, capped at the
        // number of top entries; for example, count 2 with 5 entries checks 3, and count 7 with 5
        // checks 5.
        int extractedCount = (int) (progress.count + 1L) < root.children.size()
                ? (int) (progress.count + 1L) : root.children.size();
        // Whether any processed entry has a child with status 1
        boolean hasExtractedChild = false;
        // Labelled so that a match in the inner loop ends both loops.
        search:
        for (int i = 0; i < extractedCount; i++) {
            FileNode childNode = root.getChild(i);
            if (childNode != null) {
                for (int childIdx = 0; childIdx < childNode.children.size(); childIdx++) {
                    if (childNode.getChild(childIdx).childCount == 1) {
                        hasExtractedChild = true;
                        break search;
                    }
                }
            }
        }

        // With nothing collected, the code itself gives the message, shown with no path.
        if (errors.isEmpty()) {
            String errMsg = fragment.getString(MiscUtils.getErrorMessageRes(errorCode));
            String title = fragment.getString(R.string.dialog_title_decompress_fail);
            fragment.showErrorDialog(title, errMsg, null);
            return;
        }

        // A single error is shown in a plain dialog, several in the error list
        if (!hasExtractedChild && errors.size() == 1 && errorCode != -1) {
            // The lone message is shown against the current folder, or against the parent of
            // parentPath when the current item is a checked FileInfo.
            String errMsg = ((ErrorItem) errors.get(0)).reason;
            FileItem item = fragment.archiveBrowser.getCurrentItem();
            String itemPath = item.path;
            if (item instanceof FileInfo) {
                FileInfo info = (FileInfo) item;
                if (info.checked) {
                    itemPath = PathUtils.getParent(info.parentPath, File.separatorChar);
                }
            }
            fragment.showErrorDialog(fragment.getString(R.string.dialog_title_decompress_fail), errMsg, itemPath);
            return;
        }

        String title = String.format(fragment.getString(R.string.failed_error_list_title_templete),
                fragment.getString(R.string.explorer_extract));
        // Locale.US grouping makes 1234 print as 1,234; for example, 10 processed with 3 errors
        // gives failed 3, succeeded 7 and total 10.
        Locale locale = Locale.US;
        String totalText = NumberFormat.getNumberInstance(locale).format(processedCount);
        String successText = NumberFormat.getNumberInstance(locale).format(processedCount - errors.size());
        String failedText = NumberFormat.getNumberInstance(locale).format(errors.size());
        String message = String.format(fragment.getString(R.string.failed_error_list_message_templete),
                failedText, successText, totalText);

        // Any fragment tagged password_dialog is removed in the same transaction that adds the
        // error list. The commit allows state loss and is executed at once, so the dialog is
        // attached before any navigation below.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        Fragment previous = fragment.getFragmentManager().findFragmentByTag("password_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        Fragment errorDialog = new ErrorListDialogFragment(0);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putParcelableArrayList("error_infos", errors);
        errorDialog.setArguments(bundle);
        errorDialog.setTargetFragment(fragment, 0);
        transaction.add(errorDialog, "error_list").commitAllowingStateLoss();
        fragment.getFragmentManager().executePendingTransactions();

        // When at least one entry succeeded, op 1 opens the extracted items, op 4 opens the first
        // item, ops 2, 3 and 5 reload, and any other op stops here. With no successes, the folder
        // is always reloaded.
        if (processedCount - errors.size() > 0L) {
            if (op != 1) {
                if (op != 2 && op != 3) {
                    if (op == 4) {
                        openFirstItem();
                        return;
                    }
                    if (op != 5) {
                        return;
                    }
                }
                fragment.reloadCurrentFolder();
                return;
            }
            openExtractedItems();
            return;
        }
        fragment.reloadCurrentFolder();
    }

    @Override
    public final void onCancel(TransferStats task) {
        progress = task;
    }

    @Override
    public final void onError(Object payload) {
    }

    @Override
    public final void onReceive(TransferStats task, FileNode node) {
        int percent = (int) (task.elapsedMillis * (100.0F / task.totalBytes));
        String progressText = String.format("%1s/%2s",
                AppUtils.formatFileSize(task.elapsedMillis),
                AppUtils.formatFileSize(task.totalBytes));
        if (getProgressDialog() != null) {
            getProgressDialog().setProgressWithLabel(percent, progressText);
        }

        long totalFiles = task.startTime;
        // childCount 0 marks one failed entry, counted once and stored with its file name. Exit
        // code 100663552 also refreshes the archive store item for the entry's parent folder when
        // the browser knows it.
        if (node.childCount == 0) {
            processedCount++;
            int exitCode = node.index;
            if (exitCode == 100663552) {
                String parentPath = PathUtils.getParent(node.sourceFile.path, File.separatorChar);
                int state = ArchiveExplorerFragment.initialState;
                ArchiveExplorerFragment fragment = host;
                FileItem item = fragment.archiveBrowser.getItem(parentPath, false);
                if (item != null) {
                    ArchiveStore.refreshItem(item);
                }
            }

            ArchiveExplorerFragment fragment = host;
            String fileName = node.sourceFile.getName();
            int resId = MiscUtils.getErrorMessageRes(exitCode);
            String errMsg = fragment.getString(resId);
            // For code 33557760, a nonempty node.name replaces the generic text with the next-disk
            // template.
            if (exitCode == 33557760) {
                String nextdisk = node.name;
                if (nextdisk != null && !nextdisk.isEmpty()) {
                    errMsg = String.format(fragment.getString(R.string.error_notexist_nextdisk_templete), nextdisk);
                }
            }
            ErrorItem errItem = new ErrorItem(fileName, errMsg);
            errors.add(errItem);
        } else if (node.childCount == 1) {
            long maxErrors = task.peak;
            TorteDorAndroid alz = TorteDorAndroid.instance;
            processedCount += totalFiles;

            long errorCount = 0;
            int childIdx = 0;
            while (childIdx < node.children.size()) {
                FileNode child = node.getChild(childIdx);
                if (child.childCount == 0) {
                    int exitCode = child.index;
                    Object srcFile = child.sourceFile;
                    FileInfo fi = (FileInfo) srcFile;
                    String rawPath = fi.parentPath;
                    char sep = File.separatorChar;
                    // parentPath is normalized and joined with a separator before the child's
                    // relative path is appended.
                    String filePath = PathUtils.removeTrailingSeparator(rawPath, sep);
                    String normalizedPath = PathUtils.appendSeparator(filePath, sep);
                    FileInfo fi2 = (FileInfo) srcFile;
                    String fullPath = normalizedPath.concat(fi2.getRelativePath());

                    ArchiveExplorerFragment fragment = host;
                    int resId = MiscUtils.getErrorMessageRes(exitCode);
                    String errMsg = fragment.getString(resId);
                    if (exitCode == 33557760) {
                        String nextdisk = node.name;
                        if (nextdisk != null && !nextdisk.isEmpty()) {
                            errMsg = String.format(fragment.getString(R.string.error_notexist_nextdisk_templete), nextdisk);
                        }
                    }
                    ErrorItem errItem = new ErrorItem(fullPath, errMsg);
                    errors.add(errItem);
                    errorCount++;
                    if (errorCount == maxErrors) {
                        return;
                    }
                }
                childIdx++;
            }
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
    public final void onUpdate(TransferStats task, FileNode node) {
        long totalFiles = progress.startTime;
        String fileName;
        if (totalFiles == 1) {
            fileName = node.sourceFile.getName();
        } else {
            Object[] args = new Object[]{node.sourceFile.getName(), progress.count + 1, totalFiles};
            fileName = String.format("%s (%d / %d)", args);
        }
        if (getProgressDialog() != null) {
            getProgressDialog().setMessage(fileName);
        }
        if (getProgressDialog() != null) {
            getProgressDialog().setProgressWithLabel(0, host.getString(R.string.progress_calculating_text));
        }
    }

    @Override
    public final void onComplete() {
        ArchiveExplorerFragment fragment = host;
        String title = String.format(fragment.getString(R.string.dialog_operation_title_template),
                fragment.getString(R.string.explorer_extract));
        String message = String.format(fragment.getString(R.string.dialog_operation_message_templeta),
                fragment.getString(R.string.explorer_extract));
        int state = ArchiveExplorerFragment.initialState;
        dialog = fragment.showProgressDialog(title, message);
    }

    // Refreshes the nearest existing folder of each processed target that has a child with status 1
    public final void refreshExtractedItems() {
        // Same cap as in onProgress: count + 1 processed entries, never more than the number of
        // top entries.
        int extractedCount = (int) (progress.count + 1);
        if (extractedCount >= progress.root.children.size()) {
            extractedCount = progress.root.children.size();
        }

        int i = 0;
        while (i < extractedCount) {
            FileNode childNode = progress.root.getChild(i);
            if (childNode != null) {
                FileItem targetFile = childNode.targetFile;
                boolean found = false;
                int childIdx = 0;
                while (childIdx < childNode.children.size()) {
                    FileNode subChild = childNode.getChild(childIdx);
                    if (subChild.childCount == 1) {
                        found = true;
                        break;
                    }
                    childIdx++;
                }
                if (found && targetFile != null) {
                    int state = ArchiveExplorerFragment.initialState;
                    ArchiveExplorerFragment fragment = host;
                    FileItem item = fragment.archiveBrowser.getItem(targetFile.path, false);
                    String searchPath = targetFile.path;
                    // Climbs the parent folders until the browser knows one, stopping at an empty
                    // path or "/". If /a/b/c is unknown but /a/b is known, /a/b is refreshed; if
                    // none is known, nothing is.
                    while (item == null) {
                        searchPath = PathUtils.getParent(searchPath, File.separatorChar);
                        if (searchPath.isEmpty() || searchPath.compareTo("/") == 0) break;
                        item = fragment.archiveBrowser.getItem(searchPath, false);
                    }
                    if (item != null) {
                        ArchiveStore.refreshItem(item);
                    }
                }
            }
            i++;
        }
    }

    /**
     * After refreshing, a single top entry opens its target path. Several entries open targetPath
     * or, when it is empty, the parent of the first source. A null or empty root reloads the
     * current folder. Every case then runs runCompressOp(fragment, 2).
     */
    public final void openExtractedItems() {
        String targetPath_save = targetPath;
        refreshExtractedItems();

        FileNode root = progress.root;
        ArchiveExplorerFragment fragment = host;
        if (root != null && root.children.size() == 1) {
            String singleTarget = root.getChild(0).targetFile.path;
            fragment.navigateTo(0, singleTarget, 0, "");
            ArchiveExplorerFragment.runCompressOp(fragment, 2);
        } else if (root != null && root.children.size() > 1) {
            String parentPath;
            String sourcePath = root.getChild(0).sourceFile.path;
            char sep = File.separatorChar;
            parentPath = PathUtils.getParent(sourcePath, sep);
            String target = targetPath_save.isEmpty() ? parentPath : targetPath_save;
            fragment.navigateTo(0, target, 0, "");
            ArchiveExplorerFragment.runCompressOp(fragment, 2);
        } else {
            fragment.reloadCurrentFolder();
            ArchiveExplorerFragment.runCompressOp(fragment, 2);
        }
    }

    /**
     * Refreshes the folders, runs compress op 2, then opens the first child of the first top
     * entry. The path is its target path combined with either its source name or, when its suffix
     * is nonempty, the normalized suffix. If either node is missing, the current path is refreshed
     * instead.
     */
    public final void openFirstItem() {
        refreshExtractedItems();
        ArchiveExplorerFragment fragment = host;
        ArchiveExplorerFragment.runCompressOp(fragment, 2);

        FileNode topChild = progress.root.getChild(0);
        if (topChild != null) {
            FileNode firstChild = topChild.getChild(0);
            if (firstChild != null) {
                String target = firstChild.targetFile.path;
                String relPath = firstChild.sourceFile.getName();
                String suffix = firstChild.suffix;
                if (!suffix.isEmpty()) {
                    relPath = PathUtils.removeTrailingSeparator(firstChild.suffix, File.separatorChar);
                }
                char sep = File.separatorChar;
                String navTarget = AppUtils.joinPath(target, relPath);
                fragment.navigateTo(0, navTarget, 0, "");
                return;
            }
        }
        fragment.refreshCurrentPath();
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
