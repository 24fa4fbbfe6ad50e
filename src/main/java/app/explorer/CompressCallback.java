/*
 * Checks the size of a pending compress job before starting it. onSuccess receives the measured
 * size as a Long, hides the progress bar held by the ValueStore base and adds the size of the
 * source item. If the total reaches 2^31 bytes, it logs an analytics event and shows an error
 * dialog. Otherwise it builds an archive task through the app's task factory, registers it with
 * the host's task manager and records its id on the host fragment.
 */
package app.explorer;

import android.view.View;
import android.widget.ProgressBar;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;

import app.analytics.AnalyticsParams;
import app.dialog2.DialogDismisser;
import app.manager.TaskManager;
import app.monitor.TaskMonitor;
import app.task.ArchiveTask;
import app.util3.AppUtils;
import media.parser.ValueStore;

import java.util.ArrayList;

/**
 * Check compress size callback
 */
public final class CompressCallback extends ValueStore {
    public final ExplorerFragment host;
    public final FileItem sourceItem;
    public final ArrayList sourceItems;
    public final FileInfo fileInfo;

    public CompressCallback(ExplorerFragment host, final ProgressBar progressBar, final FileItem targetFileItem,
                            final ArrayList baseItemPaths,
                            final FileInfo dataFrom) {
        // The progress bar passed to the base class comes back as holder in onSuccess, which casts
        // it to ProgressBar to hide it.
        super(progressBar, 4);

        this.host = host;
        this.sourceItem = targetFileItem;
        this.sourceItems = baseItemPaths;
        this.fileInfo = dataFrom;
    }

    @Override
    public final void onSuccess(Object data) {
        // A null or non-Long result throws here, before the progress bar is hidden.
        final Long size = (Long) data;
        ((ProgressBar) holder).setVisibility(View.GONE);// hide progress

        // The sum is a long, so large sizes cannot wrap. For example, 2,000,000,000 + 200,000,000
        // = 2,200,000,000, which passes 2,147,483,648 and is rejected.
        long sumFileSize = size + sourceItem.getSize();
        // total must stay below 2 GB
        if (sumFileSize >= 2147483648L) {
            String title = host.getResources().getString(R.string.explorer_addfile);
            String message = host.getResources().getString(R.string.error_compress_file_limit);
            AppUtils.logAnalyticsEvent("compress_size_over_view", AnalyticsParams.DEFAULT);
            host.showMessageDialog(title, message, new DialogDismisser(), 3);
            return;
        }
        CompressTaskCallback compressCallback = new CompressTaskCallback(host, 0x66, false);
        TaskManager taskManager = host.taskManager;
        com.google.android.exoplayer2.x_2 taskListener = host.taskListener;
        if (TaskMonitor.getInstance() != null) {
            TaskMonitor.getInstance().prepare();
        }
        // The counter advances even when the factory returns no task, so a consumed id is never
        // handed out twice.
        long taskId = taskManager.idCounter.getAndIncrement();
        ArchiveTask task = TorteDorAndroid.taskFactory.createCompressTask(taskId, taskManager, sourceItems, fileInfo,
                compressCallback, taskListener, true);
        // Nothing was added to the manager, so the host records -1 as its current task id.
        if (task == null) {
            taskId = -1L;
        } else {
            taskManager.addTask(taskId, task, 19);
        }
        host.currentTaskId = taskId;
    }
}
