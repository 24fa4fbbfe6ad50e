/*
 * Immutable carrier for ForegroundTask messages: the sending task, its progress counter and the
 * current node. For prompts (what 32) it also carries the option to show; the three-argument form
 * sets operation to 0.
 */
package app.extract;

import models.FileNode;
import models.TransferStats;

/**
 * Message wrapper for service task progress
 */

public final class JobMessage {

    public final ForegroundTask owner;
    public final int operation;
    public final TransferStats progress;
    public final FileNode item;

    public JobMessage(ForegroundTask owner, TransferStats progress, FileNode item) {
        this.owner = owner;
        this.progress = progress;
        this.item = item;
        this.operation = 0;
    }

    public JobMessage(ForegroundTask owner, TransferStats progress, FileNode item, int operation) {
        this.owner = owner;
        this.progress = progress;
        this.item = item;
        this.operation = operation;
    }
}
