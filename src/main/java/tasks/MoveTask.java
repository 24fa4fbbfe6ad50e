/*
 * A move inside one storage (home.ExplorerFragment builds it for that case): each source is renamed
 * to its target, so nothing is copied; where the rename fails it is copied and deleted like
 * TransferTask's move.
 */
package tasks;

import app.archive.ArchiveBrowser;
import app.transfer.callbacks.RequestExecutor;
import app.transfer.callbacks.TransferCallback;

import java.io.File;

public class MoveTask extends TransferTask {
    public MoveTask(long taskId, ArchiveBrowser store, TransferCallback listener, RequestExecutor callback) {
        super(taskId, store, listener, callback, true);
    }

    @Override
    public boolean moveDirectly(File source, File target) {
        return !target.exists() && source.renameTo(target);
    }
}
