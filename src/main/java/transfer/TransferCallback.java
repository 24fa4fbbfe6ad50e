/*
 * The question channel of the explorer's copy and move tasks: a task asks (request 1: the target
 * exists) and the fragment shows its duplicate dialog, whose answer goes back to the task as a
 * Bundle through the given BundleCallback.
 */
package transfer;

import app.explorer.home.ExplorerFragment;
import app.transfer.callbacks.BundleCallback;
import app.transfer.callbacks.RequestExecutor;

import models.FileNode;
import models.TransferStats;

public final class TransferCallback implements RequestExecutor {
    public final ExplorerFragment fragment;

    public TransferCallback(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(int requestCode, TransferStats stats, FileNode details, BundleCallback callback) {
        fragment.onTransferEvent(requestCode, stats, details, callback);
    }
}
