package app.gallery;

import android.graphics.Bitmap;

/**
 * A single image item.
 */
public interface ImageItem {
	/**
	 * Returns the number of milliseconds since UTC epoch.
	 */
	public long getDateTaken();

	/**
	 * Returns a bitmap that contains the thumbnail of this photo, or null if
	 * it cannot be created.
	 */
	public Bitmap loadThumbnail();
}
