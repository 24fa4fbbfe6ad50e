/*
 * Immutable carrier for BaseAsyncTask messages on the kind-0 dispatcher. Progress posts use
 * operation 0; the ThumbnailLoadTask form carries only a node, with null progress and operation 2.
 */
package app.extract;

import models.FileNode;
import models.TransferStats;
import app.media.ThumbnailLoadTask;

/**
 * task-specific callback message delivered by Message
 */

public final class TaskMessage {

    public final int operation;
    public final BaseAsyncTask task;
    public final TransferStats progress;
    public final FileNode item;

    public TaskMessage(BaseAsyncTask task, TransferStats progress, FileNode item) {
        this.task = task;
        this.progress = progress;
        this.item = item;
        this.operation = 0;
    }

    public TaskMessage(ThumbnailLoadTask task, FileNode item) {
        this.task = task;
        this.progress = null;
        this.item = item;
        this.operation = 2;
    }
}
