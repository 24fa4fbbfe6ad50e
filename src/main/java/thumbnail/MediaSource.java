/*
 * Indexed collection of media items with a count and a metadata map, plus close to release it once
 * it is no longer used.
 */
package thumbnail;

import java.util.HashMap;

/**
 *
 * Represents a sequence of {@link MediaItem}. This is conceptually the same as
 * java.util.List, but it provides a close operation to indicate that it's no longer
 * used.
 */
public interface MediaSource {
    void close();

    MediaItem getItem(int index);

    int getCount();

    HashMap getMetadata();
}
