/*
 * Shows and updates a progress dialog while an extraction runs for the image viewer, then reports
 * the result. showProgressDialog must run first, since the other handlers reach the dialog through
 * the progressDialog field; setTask stores the ProgressCounter that onSuccess later reads.
 * Progress handlers show a percentage and a done/total size label, and cancel or error dismiss the
 * dialog with a toast or error dialog. On success the extracted file's path reaches a
 * PendingMessage, chosen by mode, through the interstitial ad's listener.
 */
package app.ui2;

import android.app.Fragment;
import android.app.FragmentTransaction;

import app.dialog2.DialogDismisser;
import app.dialog2.ProgressAlertDialog;
import app.dialog2.ProgressDialogFragment;
import app.extract.callback.ExtractListener;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.util.MiscUtils;
import app.util3.AppUtils;
import callbacks.AdListener;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.TortedorImageViewerActivity;
import com.dorvira.tortedor.R;
import toast.ToastUtils;

import java.io.File;

public final class ProgressTaskCallback implements ExtractListener {
    public final TortedorImageViewerActivity activity;

    /**
     * 0 reports a save-complete message and updates the activity's expiredPath, 1 shares the
     * extracted file, and other values do nothing after dismissal.
     */
    public final int mode;

    public ProgressDialogFragment progressDialog;

    public ProgressCounter task;

    /**
     * Set once the first non-null dialog has its 0 to 100 range, so later calls never reset its
     * progress; it is not cleared in this class.
     */
    public boolean dialogShown;

    public ProgressTaskCallback(TortedorImageViewerActivity tortedorImageViewerActivity, int mode) {
        this.activity = tortedorImageViewerActivity;
        this.dialogShown = false;
        this.mode = mode;
    }

    // Returns the progress dialog, initialising its range on first access.
    public final ProgressAlertDialog getProgressDialog() {
        // getDialog can return null before the fragment has built its dialog; callers then skip
        // the update.
        ProgressAlertDialog progressAlertDialog = (ProgressAlertDialog)progressDialog.getDialog();
        if(progressAlertDialog == null || this.dialogShown) {
            return progressAlertDialog;
        }

        progressAlertDialog.setMax(100);
        progressAlertDialog.setProgress(0);
        this.dialogShown = true;
        return progressAlertDialog;
    }

    @Override
    public final void onBytesUpdated(ProgressCounter task, FileNode node) {
        int percent = androidx.compose.foundation.text.selection.a_2.a(task.errorCount, task.byteCount, 100.0F);
        // In "%1s/%2s" the digits are minimum widths, not argument indexes, so the two sizes fill
        // in order: task.errorCount, then task.byteCount.
        String progressText = String.format("%1s/%2s", AppUtils.formatFileSize(task.errorCount), AppUtils.formatFileSize(task.byteCount));
        ProgressAlertDialog progressDialog = getProgressDialog();
        if(progressDialog != null) {
            progressDialog.setProgressWithLabel(percent, progressText);
        }
    }

    @Override
    public final void onCancelled(Object object) {
        // dismissAllowingStateLoss avoids an exception if the activity has already saved its
        // state.
        this.progressDialog.dismissAllowingStateLoss();
        ToastUtils.make(this.activity, String.format(this.activity.getString(R.string.toast_cancel_templete), this.activity.getString(R.string.explorer_extract)), -1).show();
    }

    @Override
    public final void onError(int errorCode) {
        this.progressDialog.dismissAllowingStateLoss();
        TortedorImageViewerActivity context = this.activity;
        int errorMessage = MiscUtils.getErrorMessageRes(errorCode);
        String message = context.getString(errorMessage);
        // An empty resolved message falls back to the generic unknown-error text.
        String finalMessage = message.isEmpty()?context.getString(R.string.dialog_unknown_error_message):message;
        context.showDialog(context.getString(R.string.dialog_error_title), finalMessage, new DialogDismisser(), 3);
    }

    @Override
    public final void onProgress(ProgressCounter task, FileNode node) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        String fileName = node.sourceItem.getName();
        ProgressAlertDialog progressDialog = getProgressDialog();
        if(progressDialog != null) {
            progressDialog.setMessage(fileName);
        }

        if(this.getProgressDialog() != null) {
            // Right after the file name appears, the bar resets to 0 with the calculating label
            // until the next tick or byte update.
            this.getProgressDialog().setProgressWithLabel(0, this.activity.getString(R.string.progress_calculating_text));
        }

    }

    @Override
    public final void onProgressTick(ProgressCounter task, FileNode node) {
        int percent = androidx.compose.foundation.text.selection.a_2.a(task.errorCount, task.byteCount, 100.0F);
        String progressText;
        progressText = String.format("%1s/%2s", AppUtils.formatFileSize(task.errorCount), AppUtils.formatFileSize(task.byteCount));

        ProgressAlertDialog progressDialog = getProgressDialog();
        if(progressDialog != null) {
            progressDialog.setProgressWithLabel(percent, progressText);
        }

    }

    @Override
    public final void onResult(Object object) {
    }

    @Override
    public final void onSuccess(Object result) {
        // The bar is filled to its maximum before dismissal.
        if(this.getProgressDialog() != null) {
            this.getProgressDialog().setProgress(this.getProgressDialog().getMax());
        }

        this.progressDialog.dismissAllowingStateLoss();
        FileNode root = this.task.tree;
        if(root != null) {
            // Only the first child of the root's first child is used; a null root, or a first
            // child that is null or has no children, ends the method with nothing shown.
            FileNode archiveNav = root.getChild(0);
            if(archiveNav != null && archiveNav.children.size() >= 1) {
                FileNode extractChild = archiveNav.getChild(0);
                String targetPath = extractChild.targetItem.path;
                String fileName = extractChild.sourceItem.getName();
                // The result path is the target directory joined with the source item's name.
                String filePath = AppUtils.joinPath(targetPath, fileName);
                TortedorImageViewerActivity activity = this.activity;
                int mode = this.mode;
                if(mode == 0) {
                    // expiredPath becomes the parent of the target path, split on the platform
                    // separator, before the position check, so it changes even when position 3
                    // ends the method early.
                    activity.expiredPath = AppUtils.getParentPath(targetPath, File.separatorChar);
                    if(extractChild.position == 3) {
                        return;
                    }

                    String displaySuffix = extractChild.suffix;
                    // A non-empty suffix is shown in place of the full path.
                    String displayName = !displaySuffix.isEmpty()?displaySuffix:filePath;
                    String saveMsg = String.format(activity.getString(R.string.dialog_save_complete_message), displayName);
                    activity.interstitialAd.show(activity, activity, new AdListener(21, activity, new PendingMessage(saveMsg, 0), false));
                } else if(mode == 1) {
                    activity.interstitialAd.show(activity, activity, new AdListener(21, activity, new PendingMessage(filePath, 1), false));
                }
            }
        }
    }

    @Override
    public final void setTask(ProgressCounter task) {
        this.task = task;
    }

    @Override
    public final void setWorkInfo(ProgressCounter task) {
        this.setTask(task);
    }

    @Override
    public final void showProgressDialog() {
        String message;
        String title = String.format(this.activity.getString(R.string.dialog_operation_title_template), this.activity.getString(R.string.explorer_extract));
        message = String.format(this.activity.getString(R.string.dialog_operation_message_templeta), this.activity.getString(R.string.explorer_extract));
        FragmentTransaction ft = this.activity.getFragmentManager().beginTransaction();
        // Any earlier fragment tagged progress_dialog is removed in the same transaction, so only
        // one stays attached.
        Fragment prev = this.activity.getFragmentManager().findFragmentByTag("progress_dialog");
        if(prev != null) {
            ft.remove(prev);
        }

        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(title, message, this.activity.progressListener);
        ft.add(((Fragment)progressDialogFragment), "progress_dialog").commitAllowingStateLoss();
        // Runs the committed transaction now, so the fragment is added before progress callbacks
        // use it.
        this.activity.getFragmentManager().executePendingTransactions();
        this.progressDialog = progressDialogFragment;
    }
}
