/*
 * Adds up the byte lengths of every regular file under the given paths in the background,
 * recursing into directories, and returns the total as a Long. totalSize starts at zero for each
 * instance and only ever grows. Completion and cancellation pass that Long to the base task.
 */
package app.files;

import app.transfer.callbacks.RequestCallback;
import tasks.BaseTask;

import java.io.File;

public final class FolderSizeTask extends BaseTask {
    public long totalSize;

    /**
     * Directories that cannot be listed contribute nothing, and only file lengths are added, never
     * the size of a directory entry itself.
     */
    public final void sumFileSizes(File file) {
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        sumFileSizes(files[i]);
                    } else {
                        this.totalSize += files[i].length();
                    }
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        for (String path : (String[]) params) {
            File file = new File(path);
            if (file.isDirectory()) {
                sumFileSizes(file);
            } else {
                // For a path that does not exist, File.length adds 0.
                this.totalSize += file.length();
            }
        }
        // status 1 marks a finished sum.
        this.state = 1;
        return this.totalSize;
    }

    @Override
    public final void onCancelled(Object result) {
        super.onCancelled((Long) result);
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((Long) result);
    }

    public FolderSizeTask(long taskId, ArchiveStore store, RequestCallback callback) {
        super(taskId, store, callback);
    }
}
