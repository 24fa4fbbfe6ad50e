/*
 * Provides the shared plumbing for AsyncTask-based jobs. One constructor takes only a
 * prompt-answering callback; the other takes a worker and listener pair. Progress steps travel as
 * TaskMessage objects through the static kind-0 MessageDispatcher. The finish or cancel result
 * reaches the listener after the task is removed from its ArchiveBrowser. The ConditionVariable
 * gate starts closed and restoreFromBundle opens it, so a thread blocked on it resumes once an
 * answer bundle arrives through onResult.
 */
package app.extract;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ConditionVariable;

import app.archive.ArchiveBrowser;
import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;
import app.transfer.callbacks.BundleCallback;
import models.FileNode;
import models.TransferStats;
import app.task.TaskStatus;

/**
 * base async task
 */

public abstract class BaseAsyncTask extends AsyncTask implements TaskStatus, BundleCallback {

    public int state;
    public final long taskId;
    public final ArchiveBrowser worker;
    public final ExtractListener listener;
    public ExtractCallback callback;
    public final ConditionVariable gate;
    /**
     * Shared by every instance; kind 0 makes handleMessage cast to TaskMessage, so only
     * TaskMessage objects may be posted here.
     */
    public static final MessageDispatcher messageHandler = new MessageDispatcher(0);

    /**
     * In the prompt-only form, taskId is 0 and worker and listener are null, so the deliver
     * methods skip removal and listener calls.
     */
    public BaseAsyncTask(ExtractCallback callback) {
        this.taskId = 0;
        this.worker = null;
        this.listener = null;
        this.callback = callback;
        this.gate = new ConditionVariable(false);
    }

    public BaseAsyncTask(long taskId, ArchiveBrowser worker, ExtractListener listener) {
        this.taskId = taskId;
        this.worker = worker;
        this.listener = listener;
        this.callback = null;
        this.gate = new ConditionVariable(false);
    }

    @Override
    public void restoreFromBundle(Bundle b1) {
        gate.open();
    }

    /** A prompt's answer, handed on as the task restores it. */
    @Override
    public final void onResult(Bundle answer) {
        restoreFromBundle(answer);
    }

    @Override
    public final void setState(int newState) {
        state = newState;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public boolean cancelTask() {
        // Uses AsyncTask cancellation with interrupt; afterwards postStep sees isCancelled and
        // stops posting.
        return this.cancel(true);
    }

    public void deliverCancel(Long result) {
        if (this.worker != null) worker.removeTask(this.taskId);
        if(listener != null) listener.onCancelled(result);
    }

    public void deliverFinish(Long result) {
        if(this.worker != null) worker.removeTask(this.taskId);
        // The task is removed first. Result 0 reaches onFailure with code 0, 1 reaches onSuccess
        // and 2 reaches onCancelled; any other value is not reported.
        if (result == 0) {
            if(listener != null) {
                listener.onFailure(0);
            }
        } else if (result == 1) {
            if(listener != null) {
                listener.onSuccess(result);
            }
        } else if (result == 2) {
            if(listener != null) {
                listener.onCancelled(result);
            }
        }
    }

    public final void postStep(TransferStats progress, FileNode item) {
        if (!this.isCancelled()) {
            TaskMessage wrapper = new TaskMessage(this, progress, item);
            messageHandler.obtainMessage(8, wrapper).sendToTarget();
        }
    }

    @Override
    public void onPreExecute() {
        if (listener != null) listener.onStarted();
    }

    @Override
    public void onProgressUpdate(Object... args) {
    }
}
