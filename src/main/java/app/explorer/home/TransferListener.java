/*
 * Progress of one copy or move that the explorer started (performDragOperation). When the task has
 * counted its files a progress dialog titled with titleRes shows; it follows the bytes copied and
 * the current file. At the end the dialog goes, the media store hears of the written and removed
 * paths and the folder is listed again. A paste from the paste bar (not fromDragDrop) then leaves
 * paste mode; a cancel shows cancelToastRes, an error code its message.
 */
package app.explorer.home;

import android.app.Activity;
import android.app.Dialog;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.TorteDorAndroid;

import app.dialogs.ProgressDialog;
import app.dialogs.ProgressDialogFragment;
import app.transfer.callbacks.TransferCallback;
import app.util3.AppUtils;
import app.widget.MessageToast;

import models.FileNode;
import models.TransferStats;

public final class TransferListener implements TransferCallback<Long, FileNode> {
    public final ExplorerFragment fragment;
    public final int titleRes;
    public final int cancelToastRes;
    public final boolean fromDragDrop;
    public ProgressDialogFragment progressDialog;
    public TransferStats stats;
    /** The dialog's bar has been set to run 0..100. */
    public boolean rangeSet;

    public TransferListener(ExplorerFragment fragment, int titleRes, int cancelToastRes, boolean fromDragDrop) {
        this.fragment = fragment;
        this.titleRes = titleRes;
        this.cancelToastRes = cancelToastRes;
        this.fromDragDrop = fromDragDrop;
    }

    @Override
    public void onStart(TransferStats stats) {
        this.stats = stats;
        fragment.onTaskStarted();
    }

    /** The files are counted: the progress dialog shows. */
    @Override
    public void onComplete() {
        Activity activity = fragment.getActivity();
        if (activity == null || !fragment.isAdded()) {
            return;
        }
        String name = activity.getString(titleRes);
        progressDialog = fragment.showProgressDialog(String.format(activity.getString(R.string.dialog_operation_title_template), name),
                String.format(activity.getString(R.string.dialog_operation_message_templeta), name));
    }

    @Override
    public void onUpdate(TransferStats stats, FileNode node) {
        ProgressDialog dialog = getDialog();
        if (dialog != null && node != null && node.sourceFile != null) {
            dialog.setMessage(node.sourceFile.getName());
        }
        showProgress(stats);
    }

    @Override
    public void onRequest(TransferStats stats, FileNode node) {
        showProgress(stats);
    }

    @Override
    public void onReceive(TransferStats stats, FileNode node) {
        showProgress(stats);
    }

    @Override
    public void onCancel(TransferStats stats) {
        this.stats = stats;
    }

    @Override
    public void onSuccess(Long result) {
        end();
        if (fromDragDrop) {
            fragment.setSelectMode(false);
        }
        fragment.onTaskCompleted();
    }

    /** The task failed with this error code. */
    @Override
    public void onProgress(int errorCode) {
        end();
        fragment.onTaskFailed(fragment.fileManager.getCurrentPath(), errorCode, true, false);
        fragment.onTaskCompleted();
    }

    @Override
    public void onError(Object error) {
        end();
        fragment.onTaskError(String.valueOf(error), fragment.fileManager.getCurrentPath(), true, false);
    }

    /** Cancelled: what was done so far stays. */
    @Override
    public void onFailure2(Long result) {
        end();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            MessageToast.makeText(activity, cancelToastRes, -1).show();
        }
        fragment.onTaskCancelled(fragment.fileManager.getCurrentPath(), true, false);
        fragment.onTaskCompleted();
    }

    private ProgressDialog getDialog() {
        Dialog dialog = progressDialog != null ? progressDialog.getDialog() : null;
        // the bar runs in percent, set once the first time the dialog is there
        if (dialog instanceof ProgressDialog && !rangeSet) {
            ((ProgressDialog) dialog).setMax(100);
            rangeSet = true;
        }
        return dialog instanceof ProgressDialog ? (ProgressDialog) dialog : null;
    }

    private void showProgress(TransferStats stats) {
        ProgressDialog dialog = getDialog();
        if (dialog != null && stats.totalBytes > 0) {
            dialog.setProgressWithLabel((int) (stats.elapsedMillis * 100 / stats.totalBytes),
                    AppUtils.formatFileSize(stats.elapsedMillis) + "/" + AppUtils.formatFileSize(stats.totalBytes));
        }
    }

    /** Closes the dialog, tells the media store and ends the paste. */
    private void end() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
        TransferStats stats = this.stats;
        TorteDorAndroid app = TorteDorAndroid.instance;
        if (app != null && stats != null) {
            java.util.ArrayList<String> paths = new java.util.ArrayList<>();
            collectPaths(stats.root, paths);
            app.enqueueTask(paths.toArray(new String[0]));
        }
        if (!fromDragDrop && fragment.isPasteMode) {
            fragment.cancelPaste();
        }
    }

    private static void collectPaths(FileNode node, java.util.ArrayList<String> paths) {
        for (FileNode child : node.children) {
            if (child.sourceFile != null) {
                paths.add(child.sourceFile.path);
            }
            if (child.targetFile != null) {
                paths.add(child.targetFile.path);
            }
        }
    }
}
