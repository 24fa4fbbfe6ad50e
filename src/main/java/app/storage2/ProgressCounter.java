/*
 * Plain counters for errors, files, bytes, retries, skips and the last index, plus a root
 * models.FileNode created with the counter. Only fileCount and byteCount have helper methods.
 */
package app.storage2;

import models.FileNode;

public final class ProgressCounter {
    public long errorCount;
    public long fileCount;
    public long byteCount;
    public long retryCount;
    public final FileNode tree = new FileNode();
    public long skipCount;
    public long lastIndex;

    public final void incrementFileCount() {
        this.fileCount++;
    }

    public final void addByteCount(long j) {
        this.byteCount += j;
    }
}
