/*
 * Closeable wrapper that closes its DiskCacheSnapshot when it is closed; repeated closes release
 * the lock only once.
 */
package diskcache;

import java.io.Closeable;
import java.io.IOException;

public final class SnapshotHandle implements Closeable {
    public final DiskCacheSnapshot snapshot;

    public SnapshotHandle(DiskCacheSnapshot diskCacheSnapshot) {
        this.snapshot = diskCacheSnapshot;
    }

    @Override
    public final void close() throws IOException {
        this.snapshot.close();
    }
}
