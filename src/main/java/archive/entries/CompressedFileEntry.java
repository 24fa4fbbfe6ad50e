/*
 * Immutable value object for a file entry inside an archive, holding its listing data plus archive
 * index, in-archive name, encoding and crypt flag. equals and hashCode cover all twelve fields, so
 * two entries match only when every field does, and toString prints the fields in declaration
 * order.
 */
package archive.entries;

import com.applovin.impl.adview.t_2;

import checks.ObjectEquality;
import helpers.IconMapper;
import shared.ArchiveFormats;
import support.ConcatUtils;

public final class CompressedFileEntry implements ArchiveEntry {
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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CompressedFileEntry) {
            CompressedFileEntry compressedFileEntry = (CompressedFileEntry) obj;
            // encoding is compared through ObjectEquality.areEqual, while the other strings use
            // their own equals.
            if (this.childIndex == compressedFileEntry.childIndex && this.displayName.equals(compressedFileEntry.displayName) && this.isHidden == compressedFileEntry.isHidden && this.size == compressedFileEntry.size && this.lastModified == compressedFileEntry.lastModified && this.path.equals(compressedFileEntry.path) && this.isExpired == compressedFileEntry.isExpired && this.extension.equals(compressedFileEntry.extension) && this.indexInArchive == compressedFileEntry.indexInArchive && this.nameInArchive.equals(compressedFileEntry.nameInArchive) && ObjectEquality.areEqual(this.encoding, compressedFileEntry.encoding) && this.isCryptArchive == compressedFileEntry.isCryptArchive) {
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
        int hash = ArchiveFormats.hashLong(ArchiveFormats.hashLong(ConcatUtils.hashBoolean(IconMapper.hashString(Integer.hashCode(this.childIndex) * 31, 31, this.displayName), 31, this.isHidden), 31, this.size), 31, this.lastModified);
        // isCryptArchive is added last without multiplication: Boolean.hashCode contributes 1231
        // for true and 1237 for false.
        return Boolean.hashCode(this.isCryptArchive) + IconMapper.hashString(IconMapper.hashString(ArchiveFormats.hashInt(this.indexInArchive, IconMapper.hashString(ConcatUtils.hashBoolean(IconMapper.hashString(hash, 31, this.path), 31, this.isExpired), 31, this.extension), 31), 31, this.nameInArchive), 31, this.encoding);
    }

    @Override
    public final String toString() {
        // Output looks like CompressedFile(childIndex=0, displayName=..., isCryptArchive=false).
        // The helper calls write some label and value pairs but keep the declaration order.
        StringBuilder sb = new StringBuilder("CompressedFile(childIndex=");
        sb.append(this.childIndex);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", isHidden=");
        sb.append(this.isHidden);
        sb.append(", size=");
        sb.append(this.size);
        t_2.w(sb, ", lastModified=", this.lastModified, ", path=");
        sb.append(this.path);
        sb.append(", isExpired=");
        sb.append(this.isExpired);
        sb.append(", extension=");
        sb.append(this.extension);
        sb.append(", indexInArchive=");
        sb.append(this.indexInArchive);
        sb.append(", nameInArchive=");
        IconMapper.appendTwo(sb, this.nameInArchive, ", encoding=", this.encoding, ", isCryptArchive=");
        return sb.append(this.isCryptArchive).append(")").toString();
    }
}
