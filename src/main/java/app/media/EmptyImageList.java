package app.media;

import app.gallery.ImageItem;
import app.gallery.ImageSource;

import java.util.HashMap;

/**
 * Returned when nothing can be listed: getItem gives null, the count is zero and buckets are
 * empty.
 */
public final class EmptyImageList implements ImageSource {
    @Override
    public final ImageItem getItem(int index) {
        return null;
    }

    @Override
    public final HashMap getBuckets() {
        return new HashMap<>();
    }

    @Override
    public final void close() {
    }

    @Override
    public final int getCount() {
        return 0;
    }
}
