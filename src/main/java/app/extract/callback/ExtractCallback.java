/*
 * A single prompt hook taking an answer code, progress, the current node and a BundleCallback.
 */
package app.extract.callback;

import app.transfer.callbacks.BundleCallback;
import models.FileNode;
import models.TransferStats;

public interface ExtractCallback {
    void onPrompt(int answer, TransferStats progress, FileNode fileNode, BundleCallback callback);
}
