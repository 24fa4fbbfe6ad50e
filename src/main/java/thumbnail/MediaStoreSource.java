/*
 * Supplies BaseMediaSource with a concrete query and row mapping. createCursor queries baseUri,
 * filtered to one bucket when bucketId is set, in the base class's date order. loadItem turns the
 * row under the cursor into a RotatedMediaItem whose content URI is baseUri with the row id
 * appended.
 */
package thumbnail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

/** The pictures (kind 0) or videos (kind 1) of one media-store collection, optionally one bucket. */
public final class MediaStoreSource extends BaseMediaSource {
    public static final String[] PROJECTION = {"_id", "_data", "datetaken", "title", "_size"};
    /**
     * Only the trailing orientation column differs, so index 5 exists only for kind 0, and that is
     * the only case in which loadItem reads it.
     */
    public static final String[] IMAGE_PROJECTION = {"_id", "_data", "datetaken", "title", "_size", "orientation"};
    public final int kind;

    public MediaStoreSource(ContentResolver resolver, Uri baseUri, int sort, String bucketId, int kind) {
        super(resolver, baseUri, sort, bucketId);
        this.kind = kind;
    }

    @Override
    public Cursor createCursor() {
        // With no bucket, a null selection and null args return every row of baseUri.
        String where = this.bucketId == null ? null : "bucket_id = ?";
        String[] args = this.bucketId == null ? null : new String[]{this.bucketId};
        return this.resolver.query(this.baseUri, this.kind == 0 ? IMAGE_PROJECTION : PROJECTION, where, args, sortOrder());
    }

    @Override
    public MediaItem loadItem(Cursor cursor) {
        long id = cursor.getLong(0);
        RotatedMediaItem item = new RotatedMediaItem(this.resolver, id, ContentUris.withAppendedId(this.baseUri, id),
                cursor.getString(1), cursor.getLong(2), cursor.getString(3), cursor.getLong(4));
        if (this.kind == 0) {
            item.rotation = cursor.getInt(5);
        }
        return item;
    }
}
