/*
 * Runs background work through Android's AsyncTask and reports each stage to a ProgressListener.
 * When the task finishes or is cancelled, it removes its taskId from the FileExplorer tracker.
 * Subclasses set progress, resultCode and resultMode while working, and onPostExecute reads
 * resultMode to pick the listener callback.
 */
package app.extract;

import android.os.AsyncTask;

import app.explorer3.FileExplorer;

import app.extract.callback.ProgressListener;

import u4.TaskStatus;

public abstract class ProgressAsyncTask extends AsyncTask implements TaskStatus {
    public final ProgressListener resultListener;
    public final FileExplorer tracker;
    public final long taskId;
    public int progress;
    /**
     * Passed to onFailure when resultMode stays 0, so a subclass that never sets either field
     * reports a failure with code 0.
     */
    public int resultCode = 0;
    /**
     * Any resultMode other than 0 or 1 makes onPostExecute call neither onFailure nor onSuccess.
     */
    public int resultMode = 0;

    public ProgressAsyncTask(long j, FileExplorer fileExplorer, ProgressListener progressListener) {
        this.taskId = j;
        this.tracker = fileExplorer;
        this.resultListener = progressListener;
    }

    @Override
    public boolean cancelTask() {
        // Passing true lets AsyncTask interrupt the worker thread if it is already running.
        return cancel(true);
    }

    @Override
    public final int getProgress() {
        return this.progress;
    }

    @Override
    public void onCancelled(Object obj) {
        // AsyncTask calls this instead of onPostExecute after a cancel, so the tracker entry is
        // removed on both paths.
        this.tracker.removeTask(this.taskId);
        this.resultListener.onCancelled(obj);
    }

    @Override
    public void onPostExecute(Object obj) {
        // The tracker entry is removed before the listener is told, whatever resultMode holds.
        this.tracker.removeTask(this.taskId);
        int i = this.resultMode;
        ProgressListener progressListener = this.resultListener;
        // Mode 0 reports a failure with the result code, mode 1 hands over the result object.
        if (i == 0) {
            progressListener.onFailure(this.resultCode);
        } else if (i == 1) {
            progressListener.onSuccess(obj);
        }
    }

    @Override
    public void onPreExecute() {
        this.resultListener.onStarted();
    }

    @Override
    public final void setProgress(int i) {
        this.progress = i;
    }
}
