/*
 * Loads the album cover for one audio item in the background. loadBitmap finds the item's album id
 * in MediaStore's audio table by mediaId, then that album's art path in the albums table; a
 * missing cursor, row or value at either step gives null. With a path and no cancellation it
 * returns the cached bitmap for (path, id) or decodes the art file scaled to width and height.
 * deliverBitmap stores any non-null result in that cache before the superclass reports it.
 */
package app.viewer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore.Audio;

import app.cache.ImageCache;
import loading.LoadCallback;
import app.filelist.ThumbnailLoadCallback;
import app.storage2.CacheKey;

public final class AlbumArtLoadTask extends BitmapLoadTask {

  public final LoadCallback loader2;
  public final ContentResolver resolver;
  public final long mediaId;

  public AlbumArtLoadTask(
          LoadCallback l, ContentResolver r, long mediaId,
          String path, long modificationTime, int reqWidth, int reqHeight,
          ThumbnailLoadCallback c)
  {
    super(l, path, modificationTime, reqWidth, reqHeight, c);
    // loader2 is the same LoadCallback the superclass keeps as loader; its owner field is cast to
    // ImageCache for cache lookups and stores.
    loader2 = l;
    resolver = r;
    this.mediaId = mediaId;
  }

  @Override
  public final Object doInBackground(Object[] args) {
    return loadBitmap();
  }

  @Override
  public final void onPostExecute(Object obj) {
    deliverBitmap((Bitmap) obj);
  }

  @Override
  public final Bitmap loadBitmap() {

    String albumId;

    {
      Uri uri = Audio.Media.EXTERNAL_CONTENT_URI;
      String [] columns = {Audio.Media._ID, Audio.Media.ALBUM_ID};
      String selector = Audio.Media._ID + " = ?";
      String [] selectorArgs= {String.valueOf(mediaId)};

      Cursor cursor = resolver.query(uri, columns, selector, selectorArgs, null);

      if (cursor == null) {
        albumId = null;
      } else {
        try {
          // Only the first matching row is read; column 1 is ALBUM_ID in the order given by
          // columns.
          albumId = (cursor.moveToNext()) ? cursor.getString(1) : null;
        } finally {
          cursor.close();
        }
      }

      // album id can have a null value!!
      if (albumId == null) return null;
    }

    String albumArtPath;

    {
      Uri uri = Audio.Albums.EXTERNAL_CONTENT_URI;
      String [] columns = {Audio.Media._ID, Audio.Albums.ALBUM_ART};
      String selector = Audio.Media._ID + " = ?";
      String [] selectorArgs= {albumId};

      Cursor cursor = resolver.query(uri, columns, selector, selectorArgs, null);

      if (cursor == null) {
        albumArtPath = null;
      } else {
        try {
          albumArtPath = (cursor.moveToNext()) ? cursor.getString(1) : null;
        } finally {
          cursor.close();
        }
      }
    }

    if(albumArtPath != null && !isCancelled() ){
      // The cache key is built from the superclass's path and id (the modification time), not the
      // art path, so it matches the key deliverBitmap stores under.
      Bitmap bitmap = (Bitmap) ((ImageCache) this.loader2.owner).get(new CacheKey(path, id));

      if (bitmap != null) {
        return bitmap;
      }

      return loader2.decodeScaled(width, albumArtPath, id, height, false);

    }

    return null;
  }

  @Override
  public final void deliverBitmap(Bitmap bitmap) {
    if (bitmap != null) {
      ((ImageCache) loader2.owner).put(new CacheKey(path, id), bitmap);
    }

    super.deliverBitmap(bitmap);
  }

}
