/*
 * Tracks one cache key's on-disk state: two value slots, each with a clean file and a temporary
 * dirty file resolved against the cache directory, plus flags for readability, editing and zombie
 * status. newSnapshot grants read access only to a readable, unedited, non-zombie entry and counts
 * each open snapshot in lockCount. DiskCacheSnapshot.close lowers that count again.
 */
package diskcache;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class DiskCacheEntry {
    /**
     * Number of open snapshots; it rises in newSnapshot and falls in DiskCacheSnapshot.close.
     */
    public int lockCount;
    public final DiskLruCache cache;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public com.google.android.exoplayer2.video.spherical.a_2 currentEditor;
    public boolean zombie;

    public DiskCacheEntry(DiskLruCache diskLruCache, String str) {
        this.cache = diskLruCache;
        this.key = str;
        // The array and both lists hold two slots, matching the two iterations of the loop below.
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList<>(2);
        this.dirtyFiles = new ArrayList<>(2);
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int prefixLength = sb.length();
        // Each value gets a "<key>.<index>" clean file and a "<key>.<index>.tmp" dirty file.
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            // Trims the builder back to "key." so each index starts fresh: for key "abc", pass 0
            // yields "abc.0" and "abc.0.tmp", then pass 1 yields "abc.1" and "abc.1.tmp".
            sb.setLength(prefixLength);
        }
    }

    public final DiskCacheSnapshot newSnapshot() throws IOException {
        // Returns null instead of throwing when the entry is unreadable, being edited or a zombie.
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList files = this.cleanFiles;
        int size = files.size();
        for (int i = 0; i < size; i++) {
            DiskLruCache diskLruCache = this.cache;
            Path path = (Path) files.get(i);
            if (!diskLruCache.fileSystem.exists(path)) {
                // A clean file is missing: the entry is broken, so drop it.
                try {
                    this.cache.removeEntry(this);
                } catch (IOException ignored) {
                }
                return null;
            }
        }
        // The count rises only after every clean file has been found, and each returned snapshot
        // must be closed to lower it again.
        this.lockCount++;
        return new DiskCacheSnapshot(this.cache, this);
    }
}
