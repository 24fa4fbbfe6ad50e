/*
 * Holds one read lock on a DiskCacheEntry. Closing it lowers the entry's lockCount while holding
 * the cache's monitor. When the count reaches zero on a zombie entry, the entry is removed from
 * the cache.
 */
package diskcache;

import java.io.Closeable;
import java.io.IOException;

import kg.l;

public final class DiskCacheSnapshot implements Closeable {
    public final DiskLruCache cache;
    public final DiskCacheEntry entry;
    public boolean closed;

    public DiskCacheSnapshot(DiskLruCache diskLruCache, DiskCacheEntry diskCacheEntry) {
        this.cache = diskLruCache;
        this.entry = diskCacheEntry;
    }

    @Override
    public final void close() throws IOException {
        // The closed flag makes repeated close calls do nothing, so the entry's count is never
        // lowered twice by one snapshot.
        if (!this.closed) {
            this.closed = true;
            DiskLruCache diskLruCache = this.cache;
            // The count changes while holding the cache object's monitor, so concurrent closes on
            // the same cache update it one at a time.
            synchronized (diskLruCache) {
                DiskCacheEntry diskCacheEntry = this.entry;
                int i = diskCacheEntry.lockCount - 1;
                diskCacheEntry.lockCount = i;
                // A zombie entry is removed once its last snapshot is closed.
                if (i == 0 && diskCacheEntry.zombie) {
                    l listener = DiskLruCache.listener;
                    diskLruCache.removeEntry(diskCacheEntry);
                }
            }
        }
    }
}
