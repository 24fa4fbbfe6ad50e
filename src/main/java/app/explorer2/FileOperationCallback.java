/*
 * Reflects a running file task in the explorer fragment. It shows a progress dialog and feeds it a
 * progress value, a size label and the current file name. On success, failure or cancel it
 * dismisses the dialog, hides the paste menu and reloads the listing. The task arrives through
 * setTask, and its result tree decides which directories are marked dirty and which name is
 * selected after the reload. closeOnFinish decides whether pending items are cleared and how the
 * view reloads.
 */
package app.explorer2;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import app.dialog2.ProgressAlertDialog;
import app.dialog2.ProgressDialogFragment;
import app.explorer3.FileExplorer;
import app.extract.callback.ExtractListener;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.toast.ToastUtils;
import app.util.MiscUtils;
import app.util3.AppUtils;

import java.io.File;
import java.util.ArrayList;

public final class FileOperationCallback implements ExtractListener {
    public final ExplorerFragment host;
    /**
     * Set through setTask. finishOperation reads its result tree, and a null task skips all dirty
     * marking and name selection.
     */
    public ProgressCounter task;
    public final int titleRes;
    public final int messageRes;
    /**
     * Created in showDialog and stays null if that never ran, so every use checks for null.
     */
    public ProgressDialogFragment progressDialog;
    public final boolean closeOnFinish;
    /**
     * Records whether getProgressDialog has already set the range, so later calls do not reset the
     * bar.
     */
    public boolean progressShown;

    public FileOperationCallback(ExplorerFragment host, int titleRes, int messageRes, boolean closeOnFinish) {
        this.host = host;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.closeOnFinish = closeOnFinish;
        this.progressShown = false;
    }

    @Override
    public final void showDialog() {
        // Both templates are filled with the operation's title text; messageRes is used only for
        // the cancel toast.
        this.progressDialog = this.host.showProgressDialog(
                String.format(this.host.getString(R.string.dialog_operation_title_template),
                        this.host.getString(this.titleRes)),
                String.format(this.host.getString(R.string.dialog_operation_message_templeta),
                        this.host.getString(this.titleRes)));
    }

    @Override
    public final void onSuccess(Object originalFutureResult) {
        // Fills the bar to its maximum, which is 100 once initialised, before dismissing the
        // dialog.
        if (getProgressDialog() != null) {
            getProgressDialog().setProgress(getProgressDialog().getMax());
        }
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        host.hidePasteMenu();
        // Pending items are cleared only for operations that do not close on finish. The same rule
        // repeats in onFail and onCancel.
        if (!closeOnFinish) {
            host.pendingItems.clear();
        }
        finishOperation();
    }

    @Override
    public final void onFail(int errorId) {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        // The task's error id is mapped to a message resource. That message is shown under a title
        // built from the fail template and the operation name.
        int res = MiscUtils.getErrorMessageRes(errorId);
        host.showErrorMessage(
                String.format(host.getString(R.string.dialog_title_task_fail_template),
                        host.getString(titleRes)),
                host.getString(res),
                null
        );
        host.hidePasteMenu();
        if (!closeOnFinish) {
            host.pendingItems.clear();
        }
        finishOperation();
    }

    @Override
    public final void onCancel(Object result) {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        host.getActivity().getString(R.string.toast_cancel);
        // The toast text is the messageRes string; the cancel string fetched on the line above is
        // not used.
        String message = host.getActivity().getString(messageRes);

        ToastUtils.makeText(host.getActivity(), message, -1).show();
        host.hidePasteMenu();
        if (!closeOnFinish) {
            host.pendingItems.clear();
        }
        finishOperation();
    }

    @Override
    public final void setTask(ProgressCounter task) {
        this.task = task;
    }

    @Override
    public final void onResult(Object result) {
    }

    @Override
    public final void onStart(ProgressCounter progressCounter) {
    }

    @Override
    public final void onProgressChanged(ProgressCounter progress, FileNode node) {
        // The computed value goes to a bar whose range getProgressDialog sets to 100. The label
        // shows errorCount and byteCount as formatted sizes joined by a slash.
        int percentage = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0f);
        String progressText = String.format("%1s/%2s",
                AppUtils.formatFileSize(progress.errorCount),
                AppUtils.formatFileSize(progress.byteCount));
        if (getProgressDialog() != null) {
            getProgressDialog().setProgressWithLabel(percentage, progressText);
        }
    }

    @Override
    public final void onTaskUpdate(ProgressCounter progress, FileNode node) {
        // Performs the same update as onProgressChanged, so both callbacks leave the dialog in the
        // same state.
        int percentage = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0f);
        String progressText = String.format("%1s/%2s",
                AppUtils.formatFileSize(progress.errorCount),
                AppUtils.formatFileSize(progress.byteCount));
        if (getProgressDialog() != null) {
            getProgressDialog().setProgressWithLabel(percentage, progressText);
        }
    }

    @Override
    public final void updateMessage(ProgressCounter progress, FileNode node) {
        if (getProgressDialog() != null) {
            getProgressDialog().setMessage(node.sourceItem.getName());
        }
    }

    public final ProgressAlertDialog getProgressDialog() {
        // Returns null until showDialog has run and the fragment has created its dialog. The first
        // non-null result sets the range to 0–100 once.
        ProgressAlertDialog progressAlertDialog = null;
        if (progressDialog != null) {
            progressAlertDialog = (ProgressAlertDialog) progressDialog.getDialog();
            // the progress range is set up once, the first time the dialog is available
            if (progressAlertDialog != null && !progressShown) {
                progressAlertDialog.setMax(100);
                progressAlertDialog.setProgressWithLabel(0, "");
                progressShown = true;
            }
        }
        return progressAlertDialog;
    }

    public final void finishOperation() {
        // Works out a name to select after the reload and marks the target path dirty, using the
        // task's result tree when one exists.
        String selectionName = null;
        ProgressCounter currentTask = task;
        int titleRes = this.titleRes;
        if (currentTask != null) {
            FileNode taskTree = currentTask.tree;
            if (taskTree != null) {
                FileItem targetFile = taskTree.targetItem;
                ArrayList<FileNode> subTasks = taskTree.children;
                if (targetFile != null) {
                    if (host.searchMode) {
                        // In search mode the target's children are marked as well, in addition to
                        // the path itself.
                        host.fileSystem.markChildDirty(targetFile.path);
                    }
                    host.fileSystem.markPathDirty(targetFile.path);
                    if (subTasks.size() > 0) {
                        FileNode taskData = taskTree.getChild(0);
                        // A non-empty suffix on the first child yields the selection through its
                        // base name. An empty suffix falls back to that child's target item name.
                        String relativePath = taskData.suffix;
                        if (relativePath.isEmpty()) {
                            selectionName = taskData.targetItem.getName();
                        } else {
                            selectionName = AppUtils.getBaseName(true, relativePath, File.separatorChar);
                        }
                    }
                }
                // Only moves walk the children, marking each moved source's parent directory dirty
                // through handleResultTree.
                if (titleRes == R.string.menu_move) {
                    for (int i = 0; i < subTasks.size(); i++) {
                        handleResultTree(taskTree.getChild(i));
                    }
                }
            }
        }
        host.setSelectMode(false);
        if (closeOnFinish) {
            if (host.searchMode) {
                // A search listing is refreshed in place. After a move, each top-level child with
                // position 1 has its source removed from the listing. Then the view model reloads
                // the current root and the empty state is updated.
                if (titleRes == R.string.menu_move) {
                    FileNode result = task.tree;
                    for (int i = 0; i < result.children.size(); i++) {
                        FileNode taskData = result.getChild(i);
                        if (taskData.position == 1) {
                            FileItem source = taskData.sourceItem;
                            host.fileSystem.removeItem(source.path);
                        }
                    }
                    FileItem parent = host.fileSystem.currentRoot();
                    host.viewModel.refresh(parent, null);
                    host.updateEmptyState();
                } else {
                    FileItem parent = host.fileSystem.currentRoot();
                    host.viewModel.refresh(parent, null);
                }
            } else {
                // Outside search mode the current path is reloaded, keeping the scroll position.
                // The return skips selection of the derived name.
                FileExplorer explorer = host.fileSystem;
                String currentPath = explorer.currentPath();
                host.loadPathKeepScroll(currentPath, true);
            }
            return;
        }
        FileExplorer explorer = host.fileSystem;
        // With a derived name the directory reloads with that name selected; otherwise it reloads
        // keeping the scroll position.
        if (selectionName != null) {
            String currentPath = explorer.currentPath();
            host.loadDirectory(0, 0, currentPath, selectionName);
            return;
        }
        String currentPath = explorer.currentPath();
        host.loadPathKeepScroll(currentPath, true);
    }

    /**
     * Walks a result node recursively. A node with position 1 is handled as a single item, and a
     * node with position 0 has its children processed. Nested position-0 children recurse, and any
     * other position is ignored.
     */
    public final void handleResultTree(FileNode source) {
        if (source != null) {
            if (source.position == 1) {
                FileItem file = source.sourceItem;
                // Directories and links are dropped from the pending activity, if one is attached,
                // before the item's parent path is marked dirty.
                if (file.isDirectory() || file.isLink()) {
                    if (host.pendingActivity != null) {
                        host.pendingActivity.removeFileItem(file);
                    }
                }
                String parentPath = AppUtils.getParentPath(file.path, File.separatorChar);
                host.fileSystem.markPathDirty(parentPath);
                if (host.searchMode) {
                    host.fileSystem.markChildDirty(parentPath);
                }
            } else if (source.position == 0) {
                for (int i = 0; i < source.children.size(); i++) {
                    FileNode child = source.getChild(i);
                    if (child.position == 1) {
                        FileItem file = child.sourceItem;
                        if (file.isDirectory() || file.isLink()) {
                            if (host.pendingActivity != null) {
                                host.pendingActivity.removeFileItem(file);
                            }
                        }
                        String parentPath = AppUtils.getParentPath(file.path, File.separatorChar);
                        host.fileSystem.markPathDirty(parentPath);
                        if (host.searchMode) {
                            host.fileSystem.markChildDirty(parentPath);
                        }
                    } else if (child.position == 0) {
                        handleResultTree(child);
                    }
                }
            }
        }
    }
}
