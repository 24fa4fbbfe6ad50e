/*
 * Media item whose thumbnail is turned by a settable angle in degrees. rotation starts at 0, so
 * loadBitmap does no rotating until it is assigned.
 */
package thumbnail;

import android.content.ContentResolver;
import android.net.Uri;

public final class RotatedMediaItem extends BaseMediaItem {
    public int rotation;

    @Override // thumbnail.BaseMediaItem
    public final int getRotation() {
        return this.rotation;
    }

    public RotatedMediaItem(ContentResolver contentResolver, long id, Uri uri, String name, long dateTaken, String detail, long value) {
        super(contentResolver, id, uri, name, dateTaken, detail, value);
    }
}
