package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

/**
 * A MediaSource over one media-store query: the cursor is made on first use, each row becomes a
 * MediaItem (kept while it is reachable, so a row is built once), and close releases the cursor.
 * sort 1 lists the oldest first, any other value the newest first.
 */
public abstract class BaseMediaSource implements MediaSource {
    public final ContentResolver resolver;
    public final Uri baseUri;
    public final int sort;
    /** Bucket (folder) id the rows are limited to, or null for all. */
    public final String bucketId;
    public Cursor cursor;
    public final HashMap items = new HashMap();

    public BaseMediaSource(ContentResolver resolver, Uri baseUri, int sort, String bucketId) {
        this.resolver = resolver;
        this.baseUri = baseUri;
        this.sort = sort;
        this.bucketId = bucketId;
    }

    public abstract Cursor createCursor();

    public abstract MediaItem loadItem(Cursor cursor);

    public final String sortOrder() {
        String direction = this.sort == 1 ? " ASC" : " DESC";
        return "case ifnull(datetaken,0) when 0 then date_modified*1000 else datetaken end" + direction + ", _id" + direction;
    }

    private Cursor getCursor() {
        if (this.cursor == null) {
            this.cursor = createCursor();
        }
        return this.cursor;
    }

    @Override
    public int getCount() {
        Cursor c = getCursor();
        return c == null ? 0 : c.getCount();
    }

    @Override
    public MediaItem getItem(int index) {
        MediaItem item = (MediaItem) this.items.get(index);
        if (item == null) {
            Cursor c = getCursor();
            if (c == null || !c.moveToPosition(index)) {
                return null;
            }
            item = loadItem(c);
            this.items.put(index, item);
        }
        return item;
    }

    @Override
    public HashMap getMetadata() {
        return new HashMap();
    }

    @Override
    public void close() {
        if (this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
        }
        this.items.clear();
    }
}
