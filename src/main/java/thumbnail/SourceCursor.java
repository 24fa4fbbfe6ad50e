/*
 * Walks one MediaSource in index order for a merge. It caches the current item and its dateTaken
 * so they can be read repeatedly without fetching them again from the source.
 */
package thumbnail;

/**
 *
 * Maintains the current position and current item for a {@link MediaSource}.
 */
public final class SourceCursor {
    public final MediaSource source;
    public final int sourceIndex;
    public long dateTaken;
    public MediaItem item;
    /**
     * position starts at -1, so the first advance loads item 0. With an empty source, count 0
     * gives -1 >= -1, and advance returns false at once.
     */
    public int position = -1;

    public SourceCursor(MediaSource mediaSource, int i) {
        this.source = mediaSource;
        this.sourceIndex = i;
    }

    // Moves to the next item; false once the source has no more items.
    public final boolean advance() {
        if (this.position >= this.source.getCount() - 1) {
            return false;
        }
        MediaSource mediaSource = this.source;
        int next = this.position + 1;
        this.position = next;
        this.item = mediaSource.getItem(next);
        this.dateTaken = this.item.getDateTaken();
        return true;
    }
}
