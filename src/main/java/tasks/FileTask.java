/*
 * Runs on a worker thread and reports on the main thread. The notify methods post callback calls
 * only while no stop is requested. requestQuery closes the condition, posts the question to the
 * RequestExecutor and blocks until onResult or cancelTask opens it again. finish posts the end,
 * which removes the task from the ArchiveBrowser and then picks the success, failure or cancel
 * callback. updateProgress and updateTotalProgress only store values for the worker; no code here
 * reads them.
 */
package tasks;

import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;

import app.archive.ArchiveBrowser;
import app.transfer.callbacks.BundleCallback;
import app.transfer.callbacks.RequestExecutor;
import app.transfer.callbacks.TransferCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import models.FileNode;
import models.TransferStats;

/**
 * A worker-thread task of the archive screen (run by ArchiveBrowser). It reports to its
 * TransferCallback on the main thread, asks its questions (name collisions, passwords) through the
 * RequestExecutor and waits until the answer comes back as a Bundle (onResult), and ends with
 * finish: 1 done (onSuccess), 0 failed (onProgress with errorCode), 2 cancelled (onFailure2).
 */
public abstract class FileTask implements Runnable, BundleCallback {
    public final long taskId;
    public final ArchiveBrowser store;
    public final TransferCallback callback;
    public final RequestExecutor handler;
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    /** Closed while a question waits for its answer. */
    public final ConditionVariable condition = new ConditionVariable(true);
    public volatile boolean isCanceled;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int errorCode;
    public int lastProgress = -1;
    public long lastProgressTime;
    public int totalProgress;
    public int totalMax = 100;
    public String progressText = "";

    public FileTask(long taskId, ArchiveBrowser store, TransferCallback callback, RequestExecutor handler) {
        this.taskId = taskId;
        this.store = store;
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * Opening the condition wakes a worker blocked in requestQuery. That worker then goes on
     * without an answer, and stopRequested is what tells it so.
     */
    public boolean cancelTask() {
        this.isCanceled = true;
        this.stopRequested.set(true);
        this.condition.open();
        return true;
    }

    @Override
    public final void onResult(Bundle answer) {
        onQueryResult(answer);
    }

    /** An answer arrived: the waiting task goes on. */
    public void onQueryResult(Bundle answer) {
        this.condition.open();
    }

    /**
     * The stop flag is checked only when posting, so callbacks already in the main queue still run
     * after a cancel.
     */
    private void post(Runnable action) {
        if (this.callback != null && !this.stopRequested.get()) {
            this.mainHandler.post(action);
        }
    }

    public final void notifyStarted(final TransferStats stats) {
        post(() -> callback.onStart(stats));
    }

    public final void notifyPrepared(final TransferStats stats) {
        post(() -> callback.onComplete());
    }

    public final void notifyTotalChanged(final TransferStats stats, final FileNode node) {
        post(() -> callback.onUpdate(stats, node));
    }

    public final void notifyItemProgress(final TransferStats stats, final FileNode node) {
        post(() -> callback.onRequest(stats, node));
    }

    public final void notifyCompleted(final TransferStats stats, final FileNode node) {
        post(() -> callback.onReceive(stats, node));
    }

    public final void updateProgress(int percent, String text) {
        this.totalProgress = percent;
        this.progressText = text;
    }

    /**
     * The total argument is not stored; only max, percent and text are kept.
     */
    public final void updateTotalProgress(int total, int percent, int max, String text) {
        this.totalMax = max;
        updateProgress(percent, text);
    }

    /** Asks the question of the given type and blocks until its answer (or a cancel). */
    public final void requestQuery(final int type, final TransferStats stats, final FileNode node) {
        // With no executor, or after a stop, the call returns at once without asking, so the
        // worker never blocks on a question nobody will answer.
        if (this.handler == null || this.stopRequested.get()) {
            return;
        }
        // The condition is closed before the post, so an answer that arrives quickly opens it and
        // block returns at once instead of waiting forever.
        this.condition.close();
        this.mainHandler.post(() -> handler.execute(type, stats, node, this));
        this.condition.block();
    }

    public final void finish(final long result) {
        this.mainHandler.post(() -> {
            if (store != null) {
                store.removeTask(taskId);
            }
            // A stop request beats the result, so finish(1) after cancelTask still goes to
            // onCancelled.
            if (stopRequested.get() || result == 2L) {
                onCancelled(result);
            } else {
                onPostExecute(result);
            }
        });
    }

    public void onPostExecute(Long result) {
        if (this.callback == null) {
            return;
        }
        // Only 1 counts as success. Any other value that reaches here (0, or anything but 2)
        // reports errorCode through onProgress.
        if (result == 1L) {
            this.callback.onSuccess(result);
        } else {
            this.callback.onProgress(this.errorCode);
        }
    }

    public void onCancelled(Long result) {
        if (this.callback != null) {
            this.callback.onFailure2(result);
        }
    }
}
