package app.gallery;

/**
 * An iterator over an ImageSource that traverses in the same sorted order as
 * the source. This class is used to merge multiple ImageSources.
 */
public final class SourceIterator {
	public final ImageSource source;
	public final int sourceIndex;
	/**
	 * Starts before the first item, so the first moveNext loads index 0.
	 */
	public int index = -1;
	public ImageItem currentItem;
	public long currentDate;

	public SourceIterator(ImageSource source, int sourceIndex) {
		this.source = source;
		this.sourceIndex = sourceIndex;
	}

	/**
	 * Fetches the next image in this iterator.
	 * 
	 * @return true if the next image exists
	 */
	public boolean moveNext() {
		// An empty source returns false on the first call. The count is re-read on every call.
		if (index >= source.getCount() - 1) {
			return false;
		} else {
			currentItem = source.getItem(++index);
			currentDate = currentItem.getDateTaken();
			return true;
		}
	}
}
