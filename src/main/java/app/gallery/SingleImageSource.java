/*
 * Exposes the item field as a one-element list, where index 0 returns it and any other index gives
 * null. close clears the field, and bucket lookup is unsupported.
 */
package app.gallery;

import app.imageconfig.ImageRequestHelper;

import java.util.HashMap;

/**
 * An ImageSource holding a single ImageItem.
 * 
 */
public final class SingleImageSource implements ImageSource {
	public ImageRequestHelper item;

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public ImageItem getItem(int index) {
		return index == 0 ? item : null;
	}

	@Override
	public HashMap getBuckets() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void close() {
		item = null;
	}
}
