package app.tortedor.callbacks;

import app.extract.callback.ExtractCallback;
import models.FileNode;
import app.transfer.callbacks.BundleCallback;
import app.transfer.callbacks.RequestExecutor;

import models.TransferStats;

/**
 * Hands the archive runner's prompts (request code, TransferStats, models.FileNode, BundleCallback)
 * to a prompt handler written for the extract tasks' ExtractCallback: the reverse of
 * app.extract.TransferBridge. The node and the answer callback go on as they come (the bridge
 * already hands a copy of the node); the image viewer registers the callback with the runner under
 * its task id and finds it after recreation.
 */
public final class PromptExecutor implements RequestExecutor {
    public final ExtractCallback target;

    public PromptExecutor(ExtractCallback target) {
        this.target = target;
    }

    @Override
    public void execute(int requestCode, TransferStats stats, FileNode details, BundleCallback callback) {
        target.onPrompt(requestCode, stats, details, callback);
    }
}
