package tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.archive.ArchiveBrowser;
import app.transfer.callbacks.TransferCallback;

import models.FileNode;
import models.TransferStats;

/**
 * Background search registered with an ArchiveBrowser. The callback hears onComplete when it
 * starts; batches of matches join the browser's results root (rootPath) and go to onReceive on the
 * main thread; the Long result ends it with onSuccess, or onError when cancelled.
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
        if (callback != null) callback.onComplete();
    }

    public final void sendResults(final TransferStats stats, final FileNode found) {
        mainHandler.post(() -> {
            if (owner != null && owner.rootPath != null) {
                for (int i = 0; i < found.children.size(); i++) {
                    owner.rootPath.addChild(found.getChild(i).sourceFile);
                }
            }
            if (callback != null) callback.onReceive(stats, found);
        });
    }

    public final void handlePostExecute(Long result) {
        if (owner != null) owner.removeTask(taskId);
        if (callback != null) callback.onSuccess(result);
    }

    public final void handleCancelled(Long result) {
        if (owner != null) owner.removeTask(taskId);
        if (callback != null) callback.onError(result);
    }
}
