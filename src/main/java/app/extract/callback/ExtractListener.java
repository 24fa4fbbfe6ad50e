package app.extract.callback;

import models.FileNode;
import models.TransferStats;

/**
 * Adds per-entry events that pass the shared TransferStats and the current FileNode.
 */
public interface ExtractListener extends ProgressListener {

    void onEnter(TransferStats progress, FileNode fileNode);

    void onStart(TransferStats progress);

    void onUpdate(TransferStats progress, FileNode fileNode);

    void onCleanup(TransferStats progress);

    void onStep(TransferStats progress, FileNode fileNode);

}
