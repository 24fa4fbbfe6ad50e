package tasks;

import android.os.AsyncTask;

import app.archive.ArchiveBrowser;
import app.transfer.callbacks.RequestCallback;

/**
 * Background task registered with an ArchiveBrowser under its id. The callback hears onComplete
 * when it starts, onSuccess with the result, onProgress with the error status when the task
 * stored one (resultCode even, or no result), and onFailure2 when it was cancelled.
 */
public abstract class BaseTask extends AsyncTask {
    public final long taskId;
    public final ArchiveBrowser owner;
    public RequestCallback callback;
    /** 1 finished, 2 cancelled */
    public int state;
    /** Engine status; odd is success */
    public int resultCode = 1;

    public BaseTask(long taskId, ArchiveBrowser owner, RequestCallback callback) {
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

    @Override
    public void onPostExecute(Object result) {
        if (owner != null) owner.removeTask(taskId);
        if (callback == null) return;
        if (result != null && (resultCode & 1) != 0) {
            callback.onSuccess(result);
        } else {
            callback.onProgress(resultCode);
        }
    }

    @Override
    public void onCancelled(Object result) {
        if (owner != null) owner.removeTask(taskId);
        if (callback != null) callback.onFailure2(result);
    }
}
