/*
 * Builds image-cache keys for File data from its path, optionally including the file's
 * last-modified time.
 */
package app.cache.key;

import java.io.File;

import coil.request.Options;

public final class FileCacheKeyFactory implements coil.key.Keyer {
    public final boolean useModifiedTime;

    public FileCacheKeyFactory(boolean useModifiedTime) {
        this.useModifiedTime = useModifiedTime;
    }

    @Override
    public final String key(Object data, Options options) {
        File file = (File) data;
        if (this.useModifiedTime) {
            // Including the timestamp gives an edited file a fresh key; for example, "/tmp/a.png"
            // modified at 12345 becomes "/tmp/a.png:12345".
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
