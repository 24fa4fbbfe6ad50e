/*
 * Immutable value object for a plain file row with eight listing fields. equals and hashCode use
 * every field, and toString prints them in declaration order, ending with extension.
 */
package archive.entries;

import entries.FileEntry;

public final class NormalFileEntry implements FileEntry {
    public final int childIndex;
    public final String displayName;
    public final boolean isHidden;
    public final long size;
    public final long lastModified;
    public final String path;
    public final boolean isExpired;
    public final String extension;

    public NormalFileEntry(int childIndex, String displayName, boolean isHidden, long size, long lastModified, String path, boolean isExpired, String extension) {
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
        if (obj instanceof NormalFileEntry) {
            NormalFileEntry normalFileEntry = (NormalFileEntry) obj;
            // path is compared null-safely; the other two strings use their own
            // equals.
            if (this.childIndex == normalFileEntry.childIndex && this.displayName.equals(normalFileEntry.displayName) && this.isHidden == normalFileEntry.isHidden && this.size == normalFileEntry.size && this.lastModified == normalFileEntry.lastModified && java.util.Objects.equals(this.path, normalFileEntry.path) && this.isExpired == normalFileEntry.isExpired && this.extension.equals(normalFileEntry.extension)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same prefix chain as the other entry types: childIndex 3 seeds 93, then displayName,
        // isHidden, size and lastModified are folded in with multiplier 31.
        int hash = ((((Integer.hashCode(this.childIndex) * 31 + java.util.Objects.hashCode(this.displayName)) * 31 + Boolean.hashCode(this.isHidden)) * 31 + Long.hashCode(this.size)) * 31 + Long.hashCode(this.lastModified)) * 31;
        // extension's hash is added last without scaling, so a null extension makes hashCode throw
        // as well.
        return this.extension.hashCode() + ((hash + java.util.Objects.hashCode(this.path)) * 31 + Boolean.hashCode(this.isExpired)) * 31;
    }

    @Override
    public final String toString() {
        // The result reads NormalFile(childIndex=..., ..., extension=...).
        StringBuilder sb = new StringBuilder("NormalFile(childIndex=");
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
        return sb.append(this.extension).append(")").toString();
    }
}
