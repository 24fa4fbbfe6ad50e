package app.media;

import java.util.HashMap;

import thumbnail.MediaItem;
import thumbnail.MediaSource;

/** The source of a query that cannot run: no items. */
public final class EmptyMediaSource implements MediaSource {
    @Override
    public void close() {
    }

    @Override
    public MediaItem getItem(int index) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public HashMap getMetadata() {
        return new HashMap();
    }
}
