/*
 * Common base for media items identified by a content URI and an id. It stores the item's identity
 * and metadata, and loads a thumbnail by id through MediaThumbnailLoader. When a subclass supplies
 * a nonzero getRotation, the thumbnail is turned by that many degrees. Hashing and text form come
 * from uri.
 */
package thumbnail;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import app.media.MediaThumbnailLoader;

import com.dorvira.tortedor.TorteDorAndroid;

public abstract class BaseMediaItem implements MediaItem {
    public final Uri uri;
    public final ContentResolver contentResolver;
    public final long id;
    public final String displayName;
    public final long dateTaken;
    public final String detail;
    public final long value;

    public BaseMediaItem(ContentResolver contentResolver, long id, Uri uri, String name, long dateTaken, String detail, long value) {
        this.contentResolver = contentResolver;
        this.id = id;
        this.uri = uri;
        this.displayName = name;
        this.dateTaken = dateTaken;
        this.detail = detail;
        this.value = value;
    }

    /**
     * A rotation of 0 makes loadBitmap return the thumbnail unchanged; RotatedMediaItem overrides
     * this with its own angle.
     */
    public int getRotation() {
        return 0;
    }

    @Override // thumbnail.MediaItem
    public final long getDateTaken() {
        return this.dateTaken;
    }

    /**
     * Only a RotatedMediaItem whose uri equals this one compares equal; null and other types give
     * false.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RotatedMediaItem)) {
            return false;
        }
        return this.uri.equals(((RotatedMediaItem) obj).uri);
    }

    public int hashCode() {
        return this.uri.hashCode();
    }

    @Override // thumbnail.MediaItem
    public Bitmap loadBitmap() {
        Bitmap bitmap;
        // Any Throwable from the loader, errors included, makes loadBitmap return null instead of
        // propagating.
        try {
            bitmap = MediaThumbnailLoader.getInstance().loadThumbnail(this.contentResolver, this.id, false);
        } catch (Throwable th) {
            TorteDorAndroid app = TorteDorAndroid.instance;
            return null;
        }
        if (bitmap != null) {
            int rotation = getRotation();
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                // Rotates about the bitmap's centre. For example, a 200x100 thumbnail with
                // rotation 90 pivots at (100, 50). The copy below is made with filtering on.
                matrix.setRotate(rotation, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                // If building the rotated copy runs out of memory, the unrotated thumbnail is
                // returned instead.
                try {
                    Bitmap original = bitmap;
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // createBitmap may hand back the same object, so the source is recycled only
                    // when a distinct rotated bitmap was made.
                    if (original != bitmap) {
                        original.recycle();
                        return bitmap;
                    }
                } catch (OutOfMemoryError e) {
                }
            }
        }
        return bitmap;
    }

    public String toString() {
        return this.uri.toString();
    }
}
