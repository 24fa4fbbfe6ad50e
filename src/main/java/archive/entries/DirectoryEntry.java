/*
 * Immutable value object for a folder row, with listing data plus a child count and an
 * upper-folder flag. equals and hashCode use all ten fields in the same order, and toString prints
 * them in that order too.
 */
package archive.entries;

import com.applovin.impl.adview.t_2;

import checks.ObjectEquality;
import helpers.IconMapper;
import shared.ArchiveFormats;
import support.ConcatUtils;

public final class DirectoryEntry implements ArchiveEntry {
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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DirectoryEntry) {
            DirectoryEntry directoryEntry = (DirectoryEntry) obj;
            // path goes through ObjectEquality.areEqual, unlike displayName and extension.
            if (this.childIndex == directoryEntry.childIndex && this.displayName.equals(directoryEntry.displayName) && this.isHidden == directoryEntry.isHidden && this.size == directoryEntry.size && this.lastModified == directoryEntry.lastModified && ObjectEquality.areEqual(this.path, directoryEntry.path) && this.isExpired == directoryEntry.isExpired && this.extension.equals(directoryEntry.extension) && this.childCount == directoryEntry.childCount && this.isUpperFolder == directoryEntry.isUpperFolder) {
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
        int hash = ArchiveFormats.hashLong(ArchiveFormats.hashLong(ConcatUtils.hashBoolean(IconMapper.hashString(Integer.hashCode(this.childIndex) * 31, 31, this.displayName), 31, this.isHidden), 31, this.size), 31, this.lastModified);
        // isUpperFolder is added last and unscaled, 1231 when true and 1237 when false, after
        // childCount is folded in.
        return Boolean.hashCode(this.isUpperFolder) + ArchiveFormats.hashInt(this.childCount, IconMapper.hashString(ConcatUtils.hashBoolean(IconMapper.hashString(hash, 31, this.path), 31, this.isExpired), 31, this.extension), 31);
    }

    @Override
    public final String toString() {
        // Produces Directory(childIndex=..., ..., isUpperFolder=...). t_2.w writes the
        // lastModified pair together with the path label.
        StringBuilder sb = new StringBuilder("Directory(childIndex=");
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
        sb.append(", childCount=");
        sb.append(this.childCount);
        sb.append(", isUpperFolder=");
        return sb.append(this.isUpperFolder).append(")").toString();
    }
}
