/*
 * Immutable value object for a plain file row with eight listing fields. equals and hashCode use
 * every field, and toString prints them in declaration order, ending with extension.
 */
package archive.entries;

import com.applovin.impl.adview.t_2;

import checks.ObjectEquality;
import helpers.IconMapper;
import shared.ArchiveFormats;
import support.ConcatUtils;

public final class NormalFileEntry implements ArchiveEntry {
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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NormalFileEntry) {
            NormalFileEntry normalFileEntry = (NormalFileEntry) obj;
            // path is compared with ObjectEquality.areEqual; the other two strings use their own
            // equals.
            if (this.childIndex == normalFileEntry.childIndex && this.displayName.equals(normalFileEntry.displayName) && this.isHidden == normalFileEntry.isHidden && this.size == normalFileEntry.size && this.lastModified == normalFileEntry.lastModified && ObjectEquality.areEqual(this.path, normalFileEntry.path) && this.isExpired == normalFileEntry.isExpired && this.extension.equals(normalFileEntry.extension)) {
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
        int hash = ArchiveFormats.hashLong(ArchiveFormats.hashLong(ConcatUtils.hashBoolean(IconMapper.hashString(Integer.hashCode(this.childIndex) * 31, 31, this.displayName), 31, this.isHidden), 31, this.size), 31, this.lastModified);
        // extension's hash is added last without scaling, so a null extension makes hashCode throw
        // as well.
        return this.extension.hashCode() + ConcatUtils.hashBoolean(IconMapper.hashString(hash, 31, this.path), 31, this.isExpired);
    }

    @Override
    public final String toString() {
        // The result reads NormalFile(childIndex=..., ..., extension=...), closed by
        // appendAndBuild adding the extension and the final parenthesis.
        StringBuilder sb = new StringBuilder("NormalFile(childIndex=");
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
        return IconMapper.appendAndBuild(sb, this.extension, ")");
    }
}
