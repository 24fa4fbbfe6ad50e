/*
 * Immutable value object for a file entry inside an archive, holding its listing data plus archive
 * index, in-archive name, encoding and crypt flag. equals and hashCode cover all twelve fields, so
 * two entries match only when every field does, and toString prints the fields in declaration
 * order.
 */
package archive.entries;

import entries.FileEntry;

public final class CompressedFileEntry implements FileEntry {
    public final int childIndex;
    public final String displayName;
    public final boolean isHidden;
    public final long size;
    public final long lastModified;
    public final String path;
    public final boolean isExpired;
    public final String extension;
    public final int indexInArchive;
    public final String nameInArchive;
    public final String encoding;
    public final boolean isCryptArchive;

    public CompressedFileEntry(int childIndex, int indexInArchive, long size, long lastModified, String displayName, String path, String extension, String nameInArchive, String encoding, boolean isHidden, boolean isExpired, boolean isCryptArchive) {
        // Only encoding is null-checked here. equals calls equals on this entry's displayName,
        // path, extension and nameInArchive, so a null in any of them makes equals throw
        // NullPointerException.
        encoding.getClass();
        this.childIndex = childIndex;
        this.displayName = displayName;
        this.isHidden = isHidden;
        this.size = size;
        this.lastModified = lastModified;
        this.path = path;
        this.isExpired = isExpired;
        this.extension = extension;
        this.indexInArchive = indexInArchive;
        this.nameInArchive = nameInArchive;
        this.encoding = encoding;
        this.isCryptArchive = isCryptArchive;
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
        if (obj instanceof CompressedFileEntry) {
            CompressedFileEntry compressedFileEntry = (CompressedFileEntry) obj;
            // encoding is compared null-safely, while the other strings use
            // their own equals.
            if (this.childIndex == compressedFileEntry.childIndex && this.displayName.equals(compressedFileEntry.displayName) && this.isHidden == compressedFileEntry.isHidden && this.size == compressedFileEntry.size && this.lastModified == compressedFileEntry.lastModified && this.path.equals(compressedFileEntry.path) && this.isExpired == compressedFileEntry.isExpired && this.extension.equals(compressedFileEntry.extension) && this.indexInArchive == compressedFileEntry.indexInArchive && this.nameInArchive.equals(compressedFileEntry.nameInArchive) && java.util.Objects.equals(this.encoding, compressedFileEntry.encoding) && this.isCryptArchive == compressedFileEntry.isCryptArchive) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(childIndex) is the index itself, so childIndex 2 seeds the chain with
        // 62. Each helper then folds in the next field with multiplier 31, following the field
        // order of equals.
        int hash = ((((Integer.hashCode(this.childIndex) * 31 + java.util.Objects.hashCode(this.displayName)) * 31 + Boolean.hashCode(this.isHidden)) * 31 + Long.hashCode(this.size)) * 31 + Long.hashCode(this.lastModified)) * 31;
        // isCryptArchive is added last without multiplication: Boolean.hashCode contributes 1231
        // for true and 1237 for false.
        return Boolean.hashCode(this.isCryptArchive) + ((((((hash + java.util.Objects.hashCode(this.path)) * 31 + Boolean.hashCode(this.isExpired)) * 31 + java.util.Objects.hashCode(this.extension)) * 31 + this.indexInArchive) * 31 + java.util.Objects.hashCode(this.nameInArchive)) * 31 + java.util.Objects.hashCode(this.encoding)) * 31;
    }

    @Override
    public final String toString() {
        // Output looks like CompressedFile(childIndex=0, displayName=..., isCryptArchive=false).
        StringBuilder sb = new StringBuilder("CompressedFile(childIndex=");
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
        sb.append(", indexInArchive=");
        sb.append(this.indexInArchive);
        sb.append(", nameInArchive=");
        sb.append(this.nameInArchive).append(", encoding=").append(this.encoding).append(", isCryptArchive=");
        return sb.append(this.isCryptArchive).append(")").toString();
    }
}
