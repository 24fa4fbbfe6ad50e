/*
 * Drives the progress dialog and follow-up steps of an extract job. onPrepare shows the dialog,
 * and setJob or bindJob must supply the ProgressCounter before the other callbacks, since most of
 * them read job.tree or job.fileCount. onCalculating, onItemProgress and onItemResult update the
 * dialog, and onItemResult also tallies successCount and collects ErrorItem entries. onSuccess and
 * onErrorCode share the errors list: a success that gathered errors becomes an error report, and
 * both end in a navigation step chosen by operationType. onCancelled dismisses the dialog, shows a
 * toast and reloads the view.
 */
package app.explorer;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import app.archive2.ErrorListDialog;
import app.dialog2.ProgressAlertDialog;
import app.dialog2.ProgressDialogFragment;
import app.explorer3.FileExplorer;
import app.explorer4.ExplorerController;
import app.extract.callback.ExtractListener;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.util.MiscUtils;
import app.util3.AppUtils;
import app.widget.ToastUtils;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.tortedor.data.ErrorItem;
import com.dorvira.example.data.FileItem;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class ExtractProgressHandler implements ExtractListener {
    public final ExplorerFragment fragment;
    /**
     * Chooses the follow-up after success: 1 calls navigateAfterSuccess, 2 shares the first
     * extracted file, 3 passes the joined path to runOnLifecycleOwnerWith, 4 calls
     * navigateToResult, and 5 hides the paste menu and reloads; any other value does nothing.
     * Types 1, 4 and 5 also refresh cached trees on failure or cancel.
     */
    public final int operationType;
    public ProgressDialogFragment operationDialog;
    /**
     * Set once getProgressDialog has reset the dialog to a 0..100 scale, so that reset happens
     * only on the first access after the dialog exists.
     */
    public boolean dialogShown;
    /**
     * ErrorItem entries gathered by onItemResult. The list is passed as a parcelable list to the
     * error list dialog, and when it is non-empty onSuccess turns into an error report.
     */
    public final ArrayList errors;
    /**
     * Counts items reported by onItemResult, including ones that also went into errors; the error
     * summary subtracts errors.size() from it.
     */
    public long successCount;
    public ProgressCounter job;
    /**
     * Preferred folder for navigateAfterSuccess when several items were extracted; while it stays
     * empty, the parent of the first source is used.
     */
    public String destination;

    public ExtractProgressHandler(ExplorerFragment fragment, int operationType) {
        this.fragment = fragment;
        this.operationType = operationType;
        this.dialogShown = false;
        this.errors = new ArrayList();
        this.successCount = 0L;
        this.destination = "";
    }

    /**
     * Refreshes the explorer's cached tree for destinations that have a grandchild at position 1.
     * Only the first fileCount + 1 children of job.tree are checked, capped at the child count;
     * with fileCount 0 and three children, only the first child is looked at. Requires job to be
     * set.
     */
    public final void clearCachedItems() {
        ProgressCounter q = this.job;
        FileNode tree = q.tree;
        int count = (int) (q.fileCount + 1);
        int limit = count < tree.children.size() ? count : tree.children.size();
        for (int i = 0; i < limit; i++) {
            FileNode item = tree.getChild(i);
            if (item == null) continue;
            FileItem destItem = item.targetItem;
            for (int j = 0; j < item.children.size(); j++) {
                FileNode child = item.getChild(j);
                // Only the first grandchild at position 1 matters; the break below ends the inner
                // loop after it, whether or not a refresh happened.
                if (child.position != 1) continue;
                if (destItem != null) {
                    FileItem found;
                    int stateNone = ExplorerFragment.STATE_NONE;
                    ExplorerFragment fragment = this.fragment;
                    ExplorerController fileSystem = fragment.controller;
                    String path = destItem.path;

                    found = fileSystem.findItem(path, false);
                    String walkPath = destItem.path;
                    // walk up until an existing parent is found
                    while (found == null) {
                        // For a target /a/b/c the lookups go /a/b/c, /a/b, /a. The walk stops once
                        // a path is found, or once the parent becomes empty or "/", in which case
                        // nothing is refreshed.
                        walkPath = AppUtils.getParentPath(walkPath, File.separatorChar);
                        if (walkPath.isEmpty() || walkPath.compareTo("/") == 0) break;
                        fileSystem = fragment.controller;
                        found = fileSystem.findItem(walkPath, false);
                    }
                    if (found != null) {
                        FileExplorer.refreshTree(found);
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns null until onPrepare has stored a dialog fragment, and also while that fragment has
     * no dialog yet. The first time a dialog is returned, it is set to max 100 with progress 0 and
     * an empty label.
     */
    public final ProgressAlertDialog getProgressDialog() {
        if (this.operationDialog == null) return null;
        ProgressAlertDialog dialog = (ProgressAlertDialog) this.operationDialog.getDialog();
        if (dialog != null && !this.dialogShown) {
            dialog.setMax(100);
            dialog.setProgressWithLabel(0, "");
            this.dialogShown = true;
        }
        return dialog;
    }

    @Override
    public final void onCalculating(ProgressCounter counter, FileNode node) {
        String displayName;
        // With skipCount 1 only the file name is shown; otherwise the position is added, so
        // fileCount 1 and skipCount 3 give "name (2 / 3)".
        if (this.job.skipCount == 1) {
            String filename = node.sourceItem.getName();
            displayName = filename;
        } else {
            String filename = node.sourceItem.getName();
            long current = this.job.fileCount + 1;
            long total = this.job.skipCount;
            displayName = String.format("%s (%d / %d)", filename, current, total);
        }
        ProgressAlertDialog dialog = this.getProgressDialog();
        if (dialog != null) {
            dialog.setMessage(displayName);
        }
        // Resets the bar to 0 with the calculating label for each item being measured.
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().setProgressWithLabel(0, fragment.getString(R.string.progress_calculating_text));
        }
    }

    /**
     * Opens the folder made for the first extracted entry, taken as the first child of the first
     * child of job.tree. The path is its target path joined with the source name, or with the base
     * name of its suffix when the suffix is non-empty. Without such a grandchild the current
     * directory is reloaded, and cached trees are refreshed before either step.
     */
    public final void navigateToResult() {
        this.clearCachedItems();
        ExplorerFragment fragment = this.fragment;
        ExplorerFragment.runOnLifecycleOwner(fragment, 2);
        FileNode rootNode = this.job.tree;
        FileNode child = rootNode.getChild(0);
        if (child != null && (child = child.getChild(0)) != null) {
            String destPath = child.targetItem.path;
            String name = child.sourceItem.getName();
            if (!child.suffix.isEmpty()) {
                String suffix = child.suffix;
                name = AppUtils.getBaseName(true, suffix, File.separatorChar);
            }
            char separator = File.separatorChar;
            String navigateTo = AppUtils.joinPath(destPath, name);
            fragment.loadDirectory(0, 0, navigateTo, "");
        } else {
            fragment.reloadCurrentDirectory();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Long count = (Long) result;
        DialogFragment dialog;
        // Progress is forced to the maximum so the bar ends full before the dialog is dismissed.
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().setProgress(this.getProgressDialog().getMax());
        }
        if ((dialog = this.operationDialog) != null) {
            dialog.dismissAllowingStateLoss();
        }
        // Any error collected by onItemResult turns this success into an error report; passing -1
        // keeps onErrorCode from taking its single-error navigation branch.
        if (!this.errors.isEmpty()) {
            this.onErrorCode(-1);
            return;
        }
        int type = this.operationType;
        switch (type) {
            default: {
                return;
            }
            case 1: {
                this.navigateAfterSuccess();
                return;
            }
            case 5: {
                this.fragment.hidePasteMenu();
                this.fragment.reloadCurrentDirectory();
                ExplorerFragment.runOnLifecycleOwner(this.fragment, 2);
                return;
            }
            case 2: {
                this.fragment.setSelectMode(false);
                // Shares the file at the first child's target path joined with its source name.
                FileNode fileNode = this.job.tree;
                FileNode fileNode2 = fileNode.getChild(0);
                String path = fileNode2.targetItem.path;
                String name = this.job.tree.getChild((int) 0).sourceItem.getName();
                char separator = File.separatorChar;
                String shareFilePath = AppUtils.joinPath(path, name);
                this.fragment.shareFile(shareFilePath);
                return;
            }
            case 4: {
                this.navigateToResult();
                return;
            }
            case 3: {
                // Builds the same path as type 2 and hands it, with the source item, to
                // runOnLifecycleOwnerWith.
                FileNode fileNode = this.job.tree;
                FileNode fileNode2 = fileNode.getChild(0);
                FileItem sourceItem = fileNode2.sourceItem;
                String path = this.job.tree.getChild(0).targetItem.path;
                String name = sourceItem.getName();
                char separator = File.separatorChar;
                String installFilePath = AppUtils.joinPath(path, name);
                ExplorerFragment.runOnLifecycleOwnerWith(this.fragment, 2, new androidx.transition.a_2(this, installFilePath, sourceItem, 6));
                return;
            }
        }
    }

    /**
     * Chooses where to go after extraction by the number of children of job.tree. With one child,
     * its target folder is opened. With several, destination is opened, or the parent of the first
     * child's source path when destination is empty. With none or a null tree, the current view is
     * reloaded, and cached trees are refreshed first in every case.
     */
    public final void navigateAfterSuccess() {
        String fallbackDest = this.destination;
        this.clearCachedItems();
        FileNode rootNode = this.job.tree;
        ExplorerFragment fragment = this.fragment;
        if (rootNode != null && rootNode.children.size() == 1) {
            FileNode child = rootNode.getChild(0);
            String targetPath = child.targetItem.path;
            fragment.loadDirectory(0, 0, targetPath, "");
            ExplorerFragment.runOnLifecycleOwner(fragment, 2);
            return;
        }
        if (rootNode != null && rootNode.children.size() > 1) {
            FileNode child = rootNode.getChild(0);
            String parentPath = child.sourceItem.path;
            char separator = File.separatorChar;
            String parent = AppUtils.getParentPath(parentPath, separator);
            String navigateTo = fallbackDest.isEmpty() ? parent : fallbackDest;
            fragment.loadDirectory(0, 0, navigateTo, "");
            ExplorerFragment.runOnLifecycleOwner(fragment, 2);
        } else {
            fragment.reloadCurrent();
            ExplorerFragment.runOnLifecycleOwner(fragment, 2);
        }
    }

    /**
     * Reports a failed or partly failed extraction in one of three ways, then chooses where the
     * view goes next. onSuccess calls it with -1 when errors were collected.
     */
    @Override
    public final void onErrorCode(int errorCode) {
        DialogFragment dialog;
        FileNode rootNode;
        int fileCount;
        int limit;
        boolean hasInvalidKeys;
        int type;
        ArrayList errors;
        if ((dialog = this.operationDialog) != null) {
            dialog.dismissAllowingStateLoss();
        }
        if ((type = this.operationType) == 5) {
            this.fragment.hidePasteMenu();
        }
        if (type == 1 || type == 4 || type == 5) {
            this.clearCachedItems();
        }
        // Looks for any grandchild at position 1 among the first fileCount + 1 children, the same
        // range clearCachedItems walks; the outer break stops at the first hit.
        fileCount = (int) (this.job.fileCount + 1);
        rootNode = this.job.tree;
        limit = fileCount < rootNode.children.size() ? fileCount : rootNode.children.size();
        hasInvalidKeys = false;
        for (int i = 0; i < limit; i++) {
            FileNode item = rootNode.getChild(i);
            if (item == null) continue;
            for (int j = 0; j < item.children.size(); j++) {
                FileNode child = item.getChild(j);
                if (child.position != 1) continue;
                hasInvalidKeys = true;
                break;
            }
            if (!hasInvalidKeys) continue;
            break;
        }
        errors = this.errors;
        // With no collected errors, the message comes from errorCode alone and no navigation
        // target is given.
        if (errors.isEmpty()) {
            String message = this.fragment.getString(MiscUtils.getErrorMessageRes(errorCode));
            String title = this.fragment.getString(R.string.dialog_title_decompress_fail);
            int stateNone = ExplorerFragment.STATE_NONE;
            this.fragment.showErrorMessage(title, message, null);
            return;
        }
        // A lone error with no position-1 grandchild, coming from a real error code, is shown as a
        // plain message. The view then goes to the current root's path, or, when the root is a
        // loaded FileInfo, to the parent of its parentPath.
        if (!hasInvalidKeys && errors.size() == 1 && errorCode != -1) {
            ErrorItem errorItem = (ErrorItem) errors.get(0);
            String message = errorItem.message;

            int stateNone2 = ExplorerFragment.STATE_NONE;
            ExplorerFragment fragment = this.fragment;
            FileItem currentRoot = fragment.controller.currentRoot();
            String navigateTo = currentRoot.path;
            if (currentRoot instanceof FileInfo && ((FileInfo) currentRoot).loaded) {
                FileInfo rootInfo = (FileInfo) currentRoot;
                navigateTo = rootInfo.parentPath;
                char separator = File.separatorChar;
                navigateTo = AppUtils.getParentPath(navigateTo, separator);
            }
            String title2 = fragment.getString(R.string.dialog_title_decompress_fail);
            fragment.showErrorMessage(title2, message, navigateTo);
            return;
        }
        String title = String.format(this.fragment.getString(R.string.failed_error_list_title_templete),
                this.fragment.getString(R.string.explorer_extract));
        // With successCount 10 and three errors, the template receives "3", "7" and "10" as its
        // first to third arguments. Locale.US keeps the grouping as 1,234 whatever the device
        // locale.
        Object[] objs = new Object[3];
        String s1 = NumberFormat.getNumberInstance(Locale.US).format(this.successCount);
        objs[2] = s1;

        String s2 = NumberFormat.getNumberInstance(Locale.US).format(this.successCount - (long) errors.size());
        objs[1] = s2;
        int count = errors.size();
        String s3 = NumberFormat.getNumberInstance(Locale.US).format((long) count);
        objs[0] = s3;
        String message = String.format(this.fragment.getString(R.string.failed_error_list_message_templete), objs);
        int stateNone3 = ExplorerFragment.STATE_NONE;
        ExplorerFragment fragment3 = this.fragment;
        FragmentTransaction transaction = fragment3.getFragmentManager().beginTransaction();
        // Any open password dialog is removed in the same transaction that adds the error list.
        Fragment existing = fragment3.getFragmentManager().findFragmentByTag("password_dialog");
        if (existing != null) {
            transaction.remove(existing);
        }

        Fragment errorListDialog = new ErrorListDialog(0);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putParcelableArrayList("error_infos", errors);
        errorListDialog.setArguments(args);
        int targetRequestCode = 0;
        errorListDialog.setTargetFragment(fragment3, targetRequestCode);
        String errorListTag = "error_list";
        transaction.add(errorListDialog, errorListTag).commitAllowingStateLoss();
        // Runs the commit now so the dialog is attached before the navigation below.
        fragment3.getFragmentManager().executePendingTransactions();
        // When some items succeeded, types 1 and 4 navigate as after a full success, types 2, 3
        // and 5 reload, and any other type leaves the view as it is. When none succeeded, the view
        // is reloaded.
        if ((this.successCount - (long) errors.size()) > 0L) {
            int type2 = this.operationType;
            switch (type2) {
                default: {
                    return;
                }
                case 2: {
                    break;
                }
                case 1: {
                    this.navigateAfterSuccess();
                    return;
                }
                case 3: {
                    break;
                }
                case 4: {
                    this.navigateToResult();
                    return;
                }
                case 5: {
                    break;
                }
            }
            this.fragment.reloadCurrent();
            return;
        }
        this.fragment.reloadCurrent();
    }

    /**
     * Must be called before the callbacks that read job; bindJob makes the same assignment.
     */
    @Override
    public final void setJob(ProgressCounter job) {
        this.job = job;
    }

    @Override
    public final void onCancelled(Object result) {
        Long count = (Long) result;
        if (this.operationDialog != null) {
            this.operationDialog.dismissAllowingStateLoss();
        }
        String message = String.format(
                this.fragment.getActivity().getString(R.string.toast_cancel_templete),
                this.fragment.getActivity().getString(R.string.explorer_extract)
        );
        ToastUtils.makeText(this.fragment.getActivity(), message, -1).show();
        // Same cleanup per operation type as onErrorCode: type 5 hides the paste menu, and types
        // 1, 4 and 5 refresh cached trees.
        int type = this.operationType;
        if (type == 5) {
            this.fragment.hidePasteMenu();
        }
        if (type == 1 || type == 4 || type == 5) {
            this.clearCachedItems();
        }
        int stateNone = ExplorerFragment.STATE_NONE;
        ExplorerFragment fragment = this.fragment;
        // No reload happens in search mode, or when the current path's item is found but not yet
        // loaded; a missing item still triggers a reload.
        if (fragment.searchMode) {
            return;
        }
        ExplorerController pathPresenter = fragment.controller;
        String path = pathPresenter.currentPath();
        FileItem fileItem = pathPresenter.findItem(path, true);
        if (fileItem != null && !fileItem.loaded) {
            return;
        }
        fragment.reloadCurrent();
    }

    @Override
    public final void onPrepare() {
        Object[] arr1;
        // The title and message templates both take the extract label as their only argument.
        Object[] arr2 = new Object[1];
        String title = this.fragment.getString(R.string.dialog_operation_title_template);
        String type = this.fragment.getString(R.string.explorer_extract);
        arr2[0] = type;
        String formattedTitle = String.format(title, arr2);
        String template = this.fragment.getString(R.string.dialog_operation_message_templeta);
        arr1 = new Object[1];
        type = this.fragment.getString(R.string.explorer_extract);
        arr1[0] = type;
        String formattedMessage = String.format(template, arr1);
        int stateNone = ExplorerFragment.STATE_NONE;
        ExplorerFragment fragment = this.fragment;
        // getProgressDialog reads the stored fragment, and dialogShown is still false, so the
        // first progress update resets the bar.
        ProgressDialogFragment dialog = fragment.showProgressDialog(formattedTitle, formattedMessage);
        this.operationDialog = dialog;
    }

    @Override
    public final void onStatus(Object status) {
    }

    @Override
    public final void onItemResult(ProgressCounter q, FileNode item) {
        // The bar position is the result of a_2.a over errorCount, byteCount and 100; the label
        // shows both counts as sizes joined by a slash.
        int percentage = androidx.compose.foundation.text.selection.a_2.a(q.errorCount, q.byteCount, 100.0f);
        String sizeText = String.format("%1s/%2s",
                AppUtils.formatFileSize(q.errorCount),
                AppUtils.formatFileSize(q.byteCount));
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().setProgressWithLabel(percentage, sizeText);
        }
        long base = q.lastIndex;
        long skip = q.skipCount;
        int pos = item.position;
        // Position 0 is one item: it is counted in successCount and also recorded as an ErrorItem
        // named by its source name, with a message picked by its level.
        if (pos == 0) {
            this.successCount++;
            int level = item.level;
            // For this level, the folder holding the source is looked up and its cached tree
            // refreshed if found.
            if (level == 100663552) {
                String sourcePath = item.sourceItem.path;
                char separator = File.separatorChar;
                String parentPath = AppUtils.getParentPath(sourcePath, separator);
                int stateNone = ExplorerFragment.STATE_NONE;
                ExplorerController fileSystem = this.fragment.controller;
                FileItem foundItem = fileSystem.findItem(parentPath, false);
                if (foundItem != null) {
                    FileExplorer.refreshTree(foundItem);
                }
            }
            String name = item.sourceItem.getName();
            int errorResId = MiscUtils.getErrorMessageRes(level);
            String errorMessage = this.fragment.getString(errorResId);

            // For the code FileOpCallback treats as a missing next volume, a non-empty label is
            // put into the next-disk template instead of the generic message.
            if (level == 33557760) {
                String diskName = item.label;
                if (diskName != null && !diskName.isEmpty()) {
                    String diskTemplate = this.fragment.getString(R.string.error_notexist_nextdisk_templete);
                    errorMessage = String.format(diskTemplate, diskName);
                }
            }

            ErrorItem errorItem = new ErrorItem(name, errorMessage);
            this.errors.add(errorItem);
        } else if (pos == 1) {
            TorteDorAndroid instance = TorteDorAndroid.instance;
            successCount += skip;
            long count = 0L;
            for (int i = 0; i < item.children.size(); i++) {
                FileNode child = item.getChild(i);
                if (child.position != 0) continue;
                int childLevel = child.level;
                String destPath = ((FileInfo) child.sourceItem).parentPath;
                char separator2 = File.separatorChar;
                String baseName = AppUtils.getBaseName(true, destPath, separator2);

                String sep = AppUtils.appendSeparator(baseName, separator2);
                String relPath = sep.concat(((FileInfo) child.sourceItem).getRelativePath());
                int resId = MiscUtils.getErrorMessageRes(childLevel);
                String errorMessage = this.fragment.getString(resId);
                if (childLevel == 33557760) {
                    // The label is read from the parent item, not from the child.
                    String diskName = item.label;
                    if (diskName != null && !diskName.isEmpty()) {
                        String diskTemplate = this.fragment.getString(R.string.error_notexist_nextdisk_templete);
                        errorMessage = String.format(diskTemplate, diskName);
                    }
                }
                ErrorItem errorItem = new ErrorItem(relPath, errorMessage);
                this.errors.add(errorItem);
                count++;
                // Stops once the number of recorded child errors equals lastIndex, so lastIndex 2
                // ends after the second. With lastIndex 0 the count is already 1 after the first
                // error and never matches, so every such child is recorded.
                if (count == base) {
                    return;
                }
            }
        }
    }

    /**
     * Same bar update as onItemResult, without touching counts or errors.
     */
    @Override
    public final void onItemProgress(ProgressCounter q, FileNode item) {
        int percentage = androidx.compose.foundation.text.selection.a_2.a(q.errorCount, q.byteCount, 100.0f);
        String sizeText = String.format("%1s/%2s",
                AppUtils.formatFileSize(q.errorCount),
                AppUtils.formatFileSize(q.byteCount));
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().setProgressWithLabel(percentage, sizeText);
        }
    }

    @Override
    public final void bindJob(ProgressCounter q) {
        this.job = q;
    }
}
