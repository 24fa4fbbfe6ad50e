/*
 * A MediaSource of exactly one item held in item: index 0 returns it, and any other index returns
 * null. getMetadata is unsupported. close drops the item, after which index 0 returns null while
 * getCount still reports 1.
 */
package thumbnail;

import java.util.HashMap;

/**
 *
 * Builds a MediaSource from a single MediaItem.
 */
public final class SingleMediaSource implements MediaSource {
    public MediaItem item;

    @Override // thumbnail.MediaSource
    public final int getCount() {
        return 1;
    }

    @Override // thumbnail.MediaSource
    public final MediaItem getItem(int index) {
        if (index == 0) {
            return this.item;
        }
        return null;
    }

    @Override // thumbnail.MediaSource
    public final HashMap getMetadata() {
        throw new UnsupportedOperationException();
    }

    @Override // thumbnail.MediaSource
    public final void close() {
        this.item = null;
    }
}
