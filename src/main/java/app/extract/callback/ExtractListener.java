package app.extract.callback;

import app.storage2.FileNode;
import app.storage2.ProgressCounter;

/**
 * Adds per-entry events that pass the shared ProgressCounter and the current FileNode.
 */
public interface ExtractListener extends ProgressListener {

    void onEntryEnter(ProgressCounter progress, FileNode fileNode);

    void onPrepare(ProgressCounter progress);

    void onEntryUpdate(ProgressCounter progress, FileNode fileNode);

    void onComplete(ProgressCounter progress);

    void onEntryStep(ProgressCounter progress, FileNode fileNode);

}
