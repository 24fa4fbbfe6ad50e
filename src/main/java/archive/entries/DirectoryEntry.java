/*
 * Immutable value object for a folder row, with listing data plus a child count and an
 * upper-folder flag. equals and hashCode use all ten fields in the same order, and toString prints
 * them in that order too.
 */
package archive.entries;

import entries.FileEntry;

public final class DirectoryEntry implements FileEntry {
    public final int childIndex;
    public final String displayName;
    public final boolean isHidden;
    public final long size;
    public final long lastModified;
    public final String path;
    public final boolean isExpired;
    public final String extension;
    /**
     * Part of equality, so two otherwise equal folders with different counts are not equal.
     */
    public final int childCount;
    public final boolean isUpperFolder;

    public DirectoryEntry(int childIndex, int childCount, long size, long lastModified, String displayName, String path, String extension, boolean isHidden, boolean isExpired, boolean isUpperFolder) {
        // Only path is null-checked. equals calls equals on displayName and extension, so a null
        // in either makes equals throw NullPointerException.
        path.getClass();
        this.childIndex = childIndex;
        this.displayName = displayName;
        this.isHidden = isHidden;
        this.size = size;
        this.lastModified = lastModified;
        this.path = path;
        this.isExpired = isExpired;
        this.extension = extension;
        this.childCount = childCount;
        this.isUpperFolder = isUpperFolder;
    }

    @Override
    public int getIndex() {
        return this.childIndex;
    }

    @Override
    public String getName() {
        return this.displayName;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public long getLastModified() {
        return this.lastModified;
    }

    @Override
    public boolean isHidden() {
        return this.isHidden;
    }

    /** An expired row is drawn dimmed. */
    @Override
    public boolean isDimmed() {
        return this.isExpired;
    }

    @Override
    public String getExtension() {
        return this.extension;
    }

    /** A row's identity in its folder: its name. */
    @Override
    public Object getKey() {
        return this.displayName;
    }

    /** In search results rows of several folders mix: the path. */
    @Override
    public Object getSearchKey() {
        return this.path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DirectoryEntry) {
            DirectoryEntry directoryEntry = (DirectoryEntry) obj;
            // path is compared null-safely, unlike displayName and extension.
            if (this.childIndex == directoryEntry.childIndex && this.displayName.equals(directoryEntry.displayName) && this.isHidden == directoryEntry.isHidden && this.size == directoryEntry.size && this.lastModified == directoryEntry.lastModified && java.util.Objects.equals(this.path, directoryEntry.path) && this.isExpired == directoryEntry.isExpired && this.extension.equals(directoryEntry.extension) && this.childCount == directoryEntry.childCount && this.isUpperFolder == directoryEntry.isUpperFolder) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeded with childIndex times 31, so 4 gives 124. Later fields are folded in with
        // multiplier 31 by the helper calls.
        int hash = ((((Integer.hashCode(this.childIndex) * 31 + java.util.Objects.hashCode(this.displayName)) * 31 + Boolean.hashCode(this.isHidden)) * 31 + Long.hashCode(this.size)) * 31 + Long.hashCode(this.lastModified)) * 31;
        // isUpperFolder is added last and unscaled, 1231 when true and 1237 when false, after
        // childCount is folded in.
        return Boolean.hashCode(this.isUpperFolder) + ((((hash + java.util.Objects.hashCode(this.path)) * 31 + Boolean.hashCode(this.isExpired)) * 31 + java.util.Objects.hashCode(this.extension)) * 31 + this.childCount) * 31;
    }

    @Override
    public final String toString() {
        // Produces Directory(childIndex=..., ..., isUpperFolder=...).
        StringBuilder sb = new StringBuilder("Directory(childIndex=");
        sb.append(this.childIndex);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", isHidden=");
        sb.append(this.isHidden);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", lastModified=").append(this.lastModified).append(", path=");
        sb.append(this.path);
        sb.append(", isExpired=");
        sb.append(this.isExpired);
        sb.append(", extension=");
        sb.append(this.extension);
        sb.append(", childCount=");
        sb.append(this.childCount);
        sb.append(", isUpperFolder=");
        return sb.append(this.isUpperFolder).append(")").toString();
    }
}
