/*
 * A media source with no items: the count is zero, every index yields null, metadata is a fresh
 * empty map, and close does nothing.
 */
package app.media;

import thumbnail.MediaItem;
import thumbnail.MediaSource;

import java.util.HashMap;

public final class EmptyImageList implements MediaSource {
    @Override
    public final MediaItem getItem(int index) {
        return null;
    }

    @Override
    public final HashMap getMetadata() {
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
