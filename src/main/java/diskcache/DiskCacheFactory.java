/*
 * Builds a DiskLruCache from a long value, a dispatcher, a file system and a directory path, and
 * keeps the file system alongside the cache.
 */
package diskcache;

import job.state.x_2;

import okio.FileSystem;
import okio.Path;

public final class DiskCacheFactory implements CacheFactory {
    public final FileSystem fileSystem;
    public final DiskLruCache cache;

    public DiskCacheFactory(long j, x_2 dispatcher, FileSystem fileSystem, Path path) {
        this.fileSystem = fileSystem;
        this.cache = new DiskLruCache(j, dispatcher, fileSystem, path);
    }
}
