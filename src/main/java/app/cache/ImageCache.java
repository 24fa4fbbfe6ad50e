/*
 * Decoded pictures in memory (the shared bitmap loader's two caches: full pictures and thumbnails),
 * limited in bytes; the least recently used go first.
 */
package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class ImageCache extends LruCache<Object, Bitmap> {

    public ImageCache(int maxBytes, int kind) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(Object key, Bitmap value) {
        return value.getByteCount();
    }
}
