package app.extract.callback;

import models.FileNode;
import app.storage2.ProgressCounter;

public interface ExtractCallback {
    /**
     * Passes an answer with its context; the reply comes back through callback.
     */
    void onPrompt(int answer, ProgressCounter progress, FileNode fileNode, ResultCallback callback);
}
