/*
 * Handles the result of a background size calculation for copying or moving files into an archive.
 * It hides the progress bar, then rejects the job if the archive would reach 2 GiB or would not
 * fit in free space. Otherwise it starts a compress task through TorteDorAndroid.appInstance in copy
 * or move mode. The task is registered with the fragment's ArchiveBrowser under a new id, and that
 * id, or -1 when no task started, goes into operationId (which the progress dialog's Cancel stops).
 */
package app.archive.ui;

import app.util3.AppUtils;

import app.util3.StorageUtils;

import android.view.View;
import android.widget.ProgressBar;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;

import app.archive.ArchiveBrowser;
import progress.ProgressCallback;
import app.dialogs.DialogAction;
import archive.ArchiveManager;
import app.transfer.callbacks.RequestExecutor;
import archive.task.ArchiveExtractTask;

import java.util.ArrayList;

public final class CopyMoveCallback extends ProgressCallback {
    public final ArchiveExplorerFragment activity;
    public final FileInfo fileInfo;
    /**
     * True for copy, false for move; it selects the callback code (105 or 106), the copy flag for
     * startCompress and the registration type (18 or 17).
     */
    public final boolean isCopy;
    /**
     * Passed on unchanged to CompressCallback.
     */
    public final boolean isCompressFlag;
    public final ArrayList selectedItems;

    public CopyMoveCallback(
            ArchiveExplorerFragment fileFragment,
            ProgressBar progressBar,
            FileInfo fileInfo,
            boolean copy,
            boolean compressFlag,
            ArrayList selectedItems) {
        super(progressBar, 0);
        this.activity = fileFragment;
        this.fileInfo = fileInfo;
        this.isCopy = copy;
        this.isCompressFlag = compressFlag;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onSuccess(Object result) {
        Long totalSize = (Long) result;
        ((ProgressBar) this.progressView).setVisibility(View.GONE);

        FileInfo fileInfo = this.fileInfo;
        long freeSpace = StorageUtils.getFreeSpace(fileInfo.path);
        long checkExisting = fileInfo.getSize() + totalSize;

        ArchiveExplorerFragment archiveFragment = this.activity;

        // 2147483648 is 2^31 bytes (2 GiB). Example: a 1.5 GiB archive plus 600 MiB is about 2.1
        // GiB, so the limit dialog appears and no task starts.
        if (checkExisting >= 2147483648L) {
            String move = archiveFragment.getResources().getString(R.string.explorer_move);
            String operationType = this.isCopy ? archiveFragment.getResources().getString(R.string.explorer_copy) : move;
            String message = archiveFragment.getResources().getString(R.string.error_compress_file_limit);

            AppUtils.logEvent("compress_size_over_view", java.util.Collections.emptyMap());
            DialogAction action = new DialogAction();
            int state = ArchiveExplorerFragment.DEFAULT_STATE;
            archiveFragment.showBaseDialog(operationType, message, action, 3);
            return;
        }

        // The free space at the target path must be at least the combined size; an exactly equal
        // amount is enough.
        if (freeSpace < checkExisting) {
            String move = archiveFragment.getResources().getString(R.string.explorer_move);
            String operationType = this.isCopy ? archiveFragment.getResources().getString(R.string.explorer_copy) : move;
            String message = archiveFragment.getResources().getString(R.string.error_disk_full);

            DialogAction action = new DialogAction();
            int state = ArchiveExplorerFragment.DEFAULT_STATE;
            archiveFragment.showBaseDialog(operationType, message, action, 3);
            return;
        }

        long taskId = -1L;

        if (this.isCopy) {
            CompressCallback callback = new CompressCallback(this.activity, 105, this.isCompressFlag);
            int state = ArchiveExplorerFragment.DEFAULT_STATE;
            ArchiveBrowser browser = archiveFragment.archiveBrowser;
            RequestExecutor listener = archiveFragment.operationCallback;

            // Any current ArchiveManager is flushed before the task starts.
            if (ArchiveManager.current() != null) {
                ArchiveManager.current().flush();
            }

            // getAndIncrement gives each task its own id, even when calls overlap.
            long id = browser.taskIdCounter.getAndIncrement();
            ArchiveExtractTask task = TorteDorAndroid.appInstance.startCompress(
                    id,
                    browser,
                    this.selectedItems,
                    this.fileInfo,
                    callback,
                    listener,
                    true // copy
            );

            // A null task leaves taskId at -1, and that is what operationId records.
            if (task != null) {
                browser.registerTask(id, task, 18);
                taskId = id;
            }

            archiveFragment.operationId = taskId;

        } else {
            CompressCallback callback = new CompressCallback(this.activity, 106, this.isCompressFlag);
            int state = ArchiveExplorerFragment.DEFAULT_STATE;
            ArchiveBrowser browser = archiveFragment.archiveBrowser;
            RequestExecutor listener = archiveFragment.operationCallback;

            if (ArchiveManager.current() != null) {
                ArchiveManager.current().flush();
            }

            long id = browser.taskIdCounter.getAndIncrement();
            ArchiveExtractTask task = TorteDorAndroid.appInstance.startCompress(
                    id,
                    browser,
                    this.selectedItems,
                    this.fileInfo,
                    callback,
                    listener,
                    false // move
            );

            if (task != null) {
                browser.registerTask(id, task, 17);
                taskId = id;
            }

            archiveFragment.operationId = taskId;
        }
    }
}
