/*
 * Contract for one media entry: when it was taken, and how to load its image.
 */
package thumbnail;

import android.graphics.Bitmap;

/**
 *
 * Represents an item in a {@link MediaSource}.
 */
public interface MediaItem {
    long getDateTaken();

    Bitmap loadBitmap();
}
