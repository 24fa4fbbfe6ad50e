/*
 * A list row for a file on a remote (cloud) storage: like the local rows, plus its remote path,
 * by which its thumbnail is cached and cancelled.
 */
package entries;

public final class CloudFileEntry implements FileEntry {
    public final int childIndex;
    public final String displayName;
    public final String remotePath;
    public final long size;
    public final long lastModified;
    public final String extension;

    public CloudFileEntry(int childIndex, String displayName, String remotePath, long size, long lastModified, String extension) {
        this.childIndex = childIndex;
        this.displayName = displayName;
        this.remotePath = remotePath;
        this.size = size;
        this.lastModified = lastModified;
        this.extension = extension;
    }

    @Override public int getIndex() { return childIndex; }
    @Override public String getName() { return displayName; }
    @Override public String getPath() { return remotePath; }
    @Override public long getSize() { return size; }
    @Override public long getLastModified() { return lastModified; }
    @Override public boolean isHidden() { return displayName.startsWith("."); }
    @Override public boolean isDimmed() { return false; }
    @Override public String getExtension() { return extension; }
    @Override public Object getKey() { return remotePath; }
    @Override public Object getSearchKey() { return displayName; }
}
