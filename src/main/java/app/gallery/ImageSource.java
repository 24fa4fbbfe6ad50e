package app.gallery;

import java.util.HashMap;

/**
 * A partially random-access list of ImageItems.
 */
public interface ImageSource {
	/**
	 * Returns the number of images in the list
	 */
	public int getCount();

	/**
	 * Fetches the ImageItem at the given index.
	 */
	public ImageItem getItem(int index);

	/**
	 * Returns a {@link java.util.Map} of bucket_ids to bucket_display_names for images
	 * in the image source
	 */
	public HashMap getBuckets();

	/**
	 * Closes any underlying resources held by this image source.
	 */
	public void close();
}
