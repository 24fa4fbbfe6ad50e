/*
 * Loads album art for an audio file in the background through two MediaStore lookups: first the
 * audio row's album_id, then that album's album_art path. If a path is found and the task is not
 * cancelled, a cached bitmap keyed by id and path is reused; otherwise the art file is decoded at
 * the requested size. On the UI thread, any non-null result is stored in that same cache before
 * the base class hands it to the listener.
 */
package app.bitmap;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.ui.filelist.ImageOptions;
import cache.BitmapCache;
import models.NameSizeKey;
import tasks.FileTask;

public final class AlbumArtTask extends BitmapTask {

    public final FileTask loader2;

    public final ContentResolver resolver;

    public final long audioId;

    public AlbumArtTask(
            FileTask loader2, ContentResolver resolver, long songId, String path, long mediaId,
            int width, int height, ImageOptions callback) {
        super(loader2, path, mediaId, width, height, callback);
        this.loader2 = loader2;
        this.resolver = resolver;
        audioId = songId;
    }

    @Override
    public final Bitmap loadBitmap() {
        Bitmap result = null;
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {"_id", "album_id"};
        String selection = "_id = ?";
        // The song id goes in as a bound argument, not spliced into the selection text.
        String[] selectionArgs = {String.valueOf(audioId)};
        Cursor cursor = resolver.query(
                audioUri, columns, selection, selectionArgs, null);
        String albumID = null;

        // A null cursor or no matching row leaves albumID null, and then the method returns null
        // without a second query.
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    // Column 1 is album_id, the second entry in columns.
                    albumID = cursor.getString(1);
                }
            } finally {
                cursor.close();
            }
        }

        String artPath = null;

        if (albumID != null) {
            Uri albumUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            String[] columns2 = {"_id", "album_art"};
            String selection2 = "_id = ?";
            String[] selectionArgs2 = {albumID};
            cursor = resolver.query(
                    albumUri, columns2, selection2, selectionArgs2, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToNext()) {
                        artPath = cursor.getString(1);
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        // Cancellation is checked only here, after both queries have already run.
        if (artPath != null && !isCancelled()) {
            BitmapCache cache = (BitmapCache) loader2.cache;
            // The key uses id and path, not artPath, so it matches the key that onBitmap writes
            // for this media item.
            NameSizeKey key = new NameSizeKey(id, path);

            Bitmap bitmap = (Bitmap) cache.get(key);

            boolean result2 = bitmap != null;
            if (result2) {
                result = bitmap;
            } else {
                int width = this.width;
                int height = this.height;

                // A fresh decode is returned straight away and reaches the cache only later, in
                // onBitmap.
                return loader2.decodeBitmap(
                        width, height, id, artPath, false);
            }
        }

        return result;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapCache bitmapCache = (BitmapCache) loader2.cache;
            String str = path;
            long oj = id;
            NameSizeKey nameSizeKey = new NameSizeKey(oj, str);
            bitmapCache.put(nameSizeKey, bitmap);
        }

        super.onBitmap(bitmap);
    }

    @Override
    public final Object doInBackground(Object[] arrObj) {
        return loadBitmap();
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        onBitmap(bitmap);
    }
}
