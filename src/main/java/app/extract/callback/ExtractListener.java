package app.extract.callback;

import models.FileNode;
import app.storage2.ProgressCounter;

/**
 * Adds per-entry events that pass the shared ProgressCounter and the current FileNode.
 */
public interface ExtractListener extends ProgressListener {

    void onEnter(ProgressCounter progress, FileNode fileNode);

    void onStart(ProgressCounter progress);

    void onUpdate(ProgressCounter progress, FileNode fileNode);

    void onCleanup(ProgressCounter progress);

    void onStep(ProgressCounter progress, FileNode fileNode);

}
