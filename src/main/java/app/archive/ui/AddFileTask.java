/*
 * Receives the current archive size after an add-file request and decides whether the archive may
 * grow. The item's size is added to the reported size. Sums at or past the limit show an error
 * dialog. Sums below it start an add task through the shared task factory. The task id, or -1 when
 * no task could be created, goes into owner.operationId for later cancellation.
 */
package app.archive.ui;

import app.util3.AppUtils;

import android.view.View;
import android.widget.ProgressBar;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;

import java.util.ArrayList;

import app.archive.ArchiveBrowser;
import app.dialogs.DialogAction;
import archive.ArchiveManager;
import progress.ProgressCallback;
import archive.task.ArchiveExtractTask;

public final class AddFileTask extends ProgressCallback {
    public final ArchiveExplorerFragment owner;
    public final FileItem item;
    public final ArrayList items;
    public final FileInfo info;

    public AddFileTask(ArchiveExplorerFragment owner, ProgressBar bar, FileItem item, ArrayList items, FileInfo info) {
        super(bar, 0);
        this.owner = owner;
        this.item = item;
        this.items = items;
        this.info = info;
    }

    @Override
    public final void onSuccess(Object result) {
        Long size = (Long) result;
        ((ProgressBar) progressView).setVisibility(View.GONE);
        // the archive grows by the size of the added files
        long total = size + item.getSize();

        if (total >= 2147483648L) {
            String title = this.owner.getResources().getString(R.string.explorer_addfile);
            String message = this.owner.getResources().getString(R.string.error_compress_file_limit);
            AppUtils.logEvent("compress_size_over_view", java.util.Collections.emptyMap());

            DialogAction dialogAction = new DialogAction();

            this.owner.showBaseDialog(title, message, dialogAction, 3);
        } else {
            CompressCallback callback = new CompressCallback(owner, 102, false);
            ArchiveBrowser browser = owner.archiveBrowser;
            // The shared ArchiveManager, when one exists, is prepared before the new task is
            // created.
            if (ArchiveManager.getInstance() != null) {
                ArchiveManager.getInstance().flush();
            }
            // Each call takes a fresh id from the browser's counter, so concurrent tasks never
            // share an id.
            long taskId = browser.taskIdCounter.getAndIncrement();
            ArchiveExtractTask task = TorteDorAndroid.taskFactory.createAddTask(taskId, browser, items, info, callback, owner.operationCallback, true);
            if (task == null) {
                taskId = -1L;
            } else {
                // Only a task that was created is registered under its id, so operationId is -1
                // exactly when there is nothing to cancel.
                browser.registerTask(taskId, task, 19);
            }
            owner.operationId = taskId;
        }
    }
}
