/*
 * Holds one media entry's metadata and turns it into a thumbnail. loadThumbnail fetches the bitmap
 * from the TaggedHolder singleton by resolver and id, and gives null if that fetch throws. When
 * getRotation reports a nonzero angle, it rotates the bitmap about its centre. Equality and
 * hashing both use the uri.
 */
package app.gallery;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.dorvira.tortedor.TorteDorAndroid;

import app.media.TaggedHolder;

/**
 * A base implementation of ImageItem that stores basic metadata and loads
 * thumbnails through {@link TaggedHolder}.
 */
public abstract class BaseImageItem implements ImageItem {
	public final ContentResolver resolver;
	public final long id;
	public final Uri uri;
	public final String path;
	public final long dateTaken;
	public final String title;
	public final long size;

	public BaseImageItem(ContentResolver resolver, long id, Uri uri, String path,
			long dateTaken, String title, long size) {
		this.resolver = resolver;
		this.id = id;
		this.uri = uri;
		this.path = path;
		this.dateTaken = dateTaken;
		this.title = title;
		this.size = size;
	}

	public int getRotation() {
		return 0;
	}

	@Override
	public final long getDateTaken() {
		return dateTaken;
	}

	@Override
	public boolean equals(Object o) {
		// Only a MediaStoreImage with an equal uri compares equal, which agrees with hashCode
		// using uri alone.
		return (o != null && o instanceof MediaStoreImage)
				&& this.uri.equals(((MediaStoreImage) o).uri);
	}

	@Override
	public Bitmap loadThumbnail() {
		Bitmap bitmap;
		// Any Throwable from the fetch, errors included, ends in a null thumbnail rather than
		// propagating.
		try {
			bitmap = TaggedHolder.getInstance().getThumbnail(resolver, id, false);
		} catch (Throwable e) {
			TorteDorAndroid app = TorteDorAndroid.instance;
			return null;
		}

		if (bitmap != null) {
			int rotation = getRotation();
			if (rotation != 0) {
				Matrix matrix = new Matrix();
				matrix.setRotate(rotation, bitmap.getWidth() / 2f,
						bitmap.getHeight() / 2f);
				try {
					Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix,
							true);
					// createBitmap can return its source unchanged, and recycling it then would
					// free the bitmap being returned, so only a distinct copy replaces and frees
					// the original.
					if (bitmap != rotated) {
						bitmap.recycle();
						bitmap = rotated;
					}
				} catch (OutOfMemoryError ex) {
					// We have no memory to rotate. Return the original
					// bitmap.
				}
			}
		}
		return bitmap;
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}

	@Override
	public String toString() {
		return uri.toString();
	}
}
