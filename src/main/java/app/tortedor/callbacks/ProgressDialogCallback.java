/*
 * Drives the extract progress dialog for the image viewer from transfer callbacks. onStart or
 * onCancel stores stats, and onComplete adds the dialog fragment. Entry and progress callbacks
 * update its message and bar. onSuccess or the failure callbacks dismiss it. onFailure2 shows a
 * cancel toast and onProgress (which carries the error code) an error dialog. On success, mode 0 reports the saved path, and mode
 * 1 shares the extracted file.
 */
package app.tortedor.callbacks;

import android.app.Fragment;
import android.app.FragmentTransaction;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.TortedorImageViewerActivity;
import com.dorvira.tortedor.R;
import ad.result.AdListener;

import app.dialogs.DialogAction;
import app.dialogs.ProgressDialog;
import app.dialogs.ProgressDialogFragment;
import app.transfer.callbacks.TransferCallback;

import viewer.ViewerCleaner;

import util.PathUtils;
import app.util3.AppUtils;

import app.widget.MessageToast;

import java.io.File;

import models.FileNode;
import models.TransferStats;

import app.util.MiscUtils;

import tracking.ScreenTracker;

public final class ProgressDialogCallback implements TransferCallback {
    public final TortedorImageViewerActivity activity;
    /**
     * Null until addProgressDialog runs; onSuccess, onProgress, onFailure2 and getProgressDialog
     * dereference it without a check.
     */
    public ProgressDialogFragment progressDialog;
    public final int mode;
    /**
     * Set by onStart or onCancel and read by onSuccess for the root node, so onSuccess relies on
     * one of them having run.
     */
    public TransferStats stats;
    /**
     * Despite its name, this only records that the dialog's range has already been set to 0..100
     * once.
     */
    public boolean cancelled = false;

    public ProgressDialogCallback(TortedorImageViewerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Formats the title and message templates with the extract label, then swaps in a new fragment
     * under the "progress_dialog" tag.
     */
    private void addProgressDialog() {
        String string = this.activity.getString(R.string.dialog_operation_title_template);
        Object[] objArr = new Object[1];
        objArr[0] = this.activity.getString(R.string.explorer_extract);
        String format = String.format(string, objArr);
        String string2 = this.activity.getString(R.string.dialog_operation_message_templeta);
        Object[] objArr2 = new Object[1];
        objArr2[0] = this.activity.getString(R.string.explorer_extract);
        String format2 = String.format(string2, objArr2);
        FragmentTransaction beginTransaction = this.activity.getFragmentManager().beginTransaction();
        Fragment findFragmentByTag = this.activity.getFragmentManager().findFragmentByTag("progress_dialog");
        // Removing any fragment with the same tag keeps a second progress dialog from stacking on
        // the first.
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag);
        }
        ProgressDialogFragment newInstance = ProgressDialogFragment.newInstance(format, format2, this.activity.progressCallback);
        beginTransaction.add(newInstance, "progress_dialog").commitAllowingStateLoss();
        // commitAllowingStateLoss only schedules the change; running the pending transactions adds
        // the fragment before it is stored and used by later callbacks.
        this.activity.getFragmentManager().executePendingTransactions();
        this.progressDialog = newInstance;
    }

    @Override
    public void onCancel(TransferStats transferStats) {
        this.stats = transferStats;
    }

    @Override
    public void onComplete() {
        // The dialog is created here, not in onStart.
        this.addProgressDialog();
    }

    @Override
    public void onError(Object obj) {
    }

    @Override
    public void onFailure2(Object obj) {
        Long result = (Long) obj;
        this.progressDialog.dismissAllowingStateLoss();
        // The toast fills the cancel template with the extract label.
        MessageToast.makeText(this.activity, String.format(this.activity.getString(R.string.toast_cancel_templete), this.activity.getString(R.string.explorer_extract)), -1).show();
    }

    @Override
    public void onProgress(int errorCode) {
        this.progressDialog.dismissAllowingStateLoss();
        int messageRes = MiscUtils.getErrorMessageRes(errorCode);
        String string = this.activity.getString(messageRes);
        // An empty resolved string falls back to the generic unknown-error text.
        String message = string.isEmpty() ? this.activity.getString(R.string.dialog_unknown_error_message) : string;
        this.activity.showBaseDialog(this.activity.getString(R.string.dialog_error_title), message, new DialogAction(), 3);
    }

    @Override
    public void onReceive(TransferStats transferStats, FileNode fileNode) {
        int percent = transferStats.totalBytes > 0 ? (int) (transferStats.elapsedMillis * 100.0f / transferStats.totalBytes) : 0;
        // The label joins the two formatted sizes with a slash; "%1s" only sets a minimum width of
        // one.
        String format = String.format("%1s/%2s", AppUtils.formatFileSize(transferStats.elapsedMillis), AppUtils.formatFileSize(transferStats.totalBytes));
        // The first getProgressDialog call may also reset the bar to 0 of 100.
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().setProgressWithLabel(percent, format);
        }
    }

    @Override
    public void onUpdate(TransferStats transferStats, FileNode fileNode) {
        TorteDorAndroid application = TorteDorAndroid.instance;
        String name = fileNode.sourceFile.getName();
        ProgressDialog dialog = this.getProgressDialog();
        if (dialog != null) {
            // The entry's source file name becomes the dialog message, and the bar restarts at 0
            // with the calculating text.
            dialog.setMessage(name);
        }
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().setProgressWithLabel(0, this.activity.getString(R.string.progress_calculating_text));
        }
    }

    @Override
    public void onRequest(TransferStats transferStats, FileNode fileNode) {
        // Same progress computation as onReceive, so both callbacks update the bar the same way.
        int percent = transferStats.totalBytes > 0 ? (int) (transferStats.elapsedMillis * 100.0f / transferStats.totalBytes) : 0;
        String format = String.format("%1s/%2s", AppUtils.formatFileSize(transferStats.elapsedMillis), AppUtils.formatFileSize(transferStats.totalBytes));
        if (this.getProgressDialog() != null) {
            this.getProgressDialog().setProgressWithLabel(percent, format);
        }
    }

    @Override
    public void onStart(TransferStats transferStats) {
        this.stats = transferStats;
    }

    @Override
    public void onSuccess(Object obj) {
        Long result = (Long) obj;
        if (this.getProgressDialog() != null) {
            // Fills the bar to its maximum before dismissing it.
            this.getProgressDialog().setProgress(this.getProgressDialog().getMax());
        }
        this.progressDialog.dismissAllowingStateLoss();
        FileNode fileNode = this.stats.root;
        if (fileNode != null) {
            // Only the first grandchild of the root is reported; the code goes no further when the
            // root or its first child is missing or has no children.
            FileNode child = fileNode.getChild(0);
            if (child != null && child.children.size() >= 1) {
                FileNode firstChild = child.getChild(0);
                String targetDir = firstChild.targetFile.path;
                String name = firstChild.sourceFile.getName();
                char separator = File.separatorChar;
                // The reported path is that entry's target directory joined with its source file
                // name.
                String targetPath = AppUtils.joinPath(targetDir, name);
                if (this.mode == 0) {
                    // Mode 0 stores the target directory, without trailing separators, with the
                    // separator, on the activity as expiredPath.
                    this.activity.expiredPath = PathUtils.removeTrailingSeparator(targetDir, separator);
                    if (firstChild.childCount != 3) {
                        String suffix = firstChild.suffix;
                        // A non-empty suffix is shown in place of the joined target path.
                        String shownPath = !suffix.isEmpty() ? suffix : targetPath;
                        String message = String.format(this.activity.getString(R.string.dialog_save_complete_message), shownPath);
                        ScreenTracker tracker = ScreenTracker.INSTANCE;
                        ScreenTracker.screenName = "imageviewer";
                        ViewerCleaner viewerCleaner = this.activity.viewerCleaner;
                        MessageAction action = new MessageAction(message, 0);
                        // The message is not shown here; a kind-0 MessageAction is wrapped in AfterAd
                        // and passed to the viewer cleaner run.
                        viewerCleaner.run(this.activity, this.activity, new AfterAd(action));
                        return;
                    }
                } else if (this.mode == 1) {
                    ScreenTracker tracker = ScreenTracker.INSTANCE;
                    ScreenTracker.screenName = "imageviewer";
                    ViewerCleaner viewerCleaner = this.activity.viewerCleaner;
                    // Mode 1 passes the target path as a kind-1 action, so it is shared rather
                    // than shown; no completion message is built.
                    MessageAction action = new MessageAction(targetPath, 1);
                    viewerCleaner.run(this.activity, this.activity, new AfterAd(action));
                }
            }
        }
    }

    /**
     * Reads the fragment's current dialog, which may be null. The first time one exists, it sets
     * max 100 and progress 0, and the flag stops later calls from resetting it again.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog dialog = (ProgressDialog) this.progressDialog.getDialog();
        if (dialog != null && !this.cancelled) {
            dialog.setMax(100);
            dialog.setProgress(0);
            this.cancelled = true;
        }
        return dialog;
    }

    /**
     * What the viewer's ad gate runs once its interstitial is over (or was not shown): the save
     * message or the share, at most once whichever callback comes first.
     */
    static final class AfterAd implements AdListener {
        private final MessageAction action;
        private boolean done;

        AfterAd(MessageAction action) {
            this.action = action;
        }

        private void finish() {
            if (!done) {
                done = true;
                action.show();
            }
        }

        @Override public void onLoaded() { finish(); }
        @Override public void onAdLoaded(String info) { }
        @Override public void onLoadFailed() { finish(); }
        @Override public void onHidden(String info) { finish(); }
        @Override public void onDisplayFailed(String info) { finish(); }
        @Override public void onDisplayed(String info) { }
        @Override public void onLoadStarted() { }
    }
}
