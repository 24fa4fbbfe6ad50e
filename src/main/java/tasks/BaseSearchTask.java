package tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.archive.ArchiveBrowser;
import app.transfer.callbacks.TransferCallback;

import models.FileNode;
import models.TransferStats;

/**
 * Background search registered with an ArchiveBrowser. Batches of matches go to the callback's
 * onReceive on the main thread; the Long result ends it with onSuccess, or onFailure2 when
 * cancelled.
 */
public abstract class BaseSearchTask extends AsyncTask {
    public final long taskId;
    public final ArchiveBrowser owner;
    public final TransferCallback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseSearchTask(long taskId, ArchiveBrowser owner, TransferCallback callback) {
        this.taskId = taskId;
        this.owner = owner;
        this.callback = callback;
    }

    public boolean cancelTask() {
        return cancel(true);
    }

    @Override
    public void onPreExecute() {
        if (callback != null) callback.onStart(null);
    }

    public final void sendResults(final TransferStats stats, final FileNode found) {
        if (callback != null) mainHandler.post(() -> callback.onReceive(stats, found));
    }

    public final void handlePostExecute(Long result) {
        if (owner != null) owner.removeTask(taskId);
        if (callback != null) callback.onSuccess(result);
    }

    public final void handleCancelled(Long result) {
        if (owner != null) owner.removeTask(taskId);
        if (callback != null) callback.onFailure2(result);
    }
}
