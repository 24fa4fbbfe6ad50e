package app.gallery;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * An ImageItem read from the MediaStore that also keeps its rotation.
 */
public final class MediaStoreImage extends BaseImageItem {
	/**
	 * Set by MediaStoreImageSource after construction from the orientation column. Until then it
	 * is 0, meaning no rotation.
	 */
	public int rotation;

	public MediaStoreImage(ContentResolver resolver, long id, Uri uri,
			String path, long dateTaken, String title, long size) {
		super(resolver, id, uri, path, dateTaken, title, size);
	}

	@Override
	public final int getRotation() {
		return rotation;
	}
}
