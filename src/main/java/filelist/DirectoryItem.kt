/*
 * Describes one folder in a file list: the shared FileItem2 fields plus a child count and an
 * upperFolder flag. equals and hashCode use all ten fields in the same order, so equal items
 * always hash alike. A DirectoryItem never equals an item of another FileItem2 class.
 */
package filelist

class DirectoryItem(
    override val childIndex: Int,
    override val childCount: Int,
    override val size: Long,
    override val lastModified: Long,
    override val displayName: String,
    override val path: String,
    override val extension: String,
    override val hidden: Boolean,
    override val expired: Boolean,
    override val upperFolder: Boolean
) : FileItem2 {

    override fun equals(other: Any?): Boolean {
        return when {
            // Identity is checked first; otherwise each field is compared with ==, which compares
            // Strings by content.
            this === other -> true
            other is DirectoryItem ->
                this.childIndex == other.childIndex &&
                this.displayName == other.displayName &&
                this.hidden == other.hidden &&
                this.size == other.size &&
                this.lastModified == other.lastModified &&
                this.path == other.path &&
                this.expired == other.expired &&
                this.extension == other.extension &&
                this.childCount == other.childCount &&
                this.upperFolder == other.upperFolder
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = childIndex.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + hidden.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + expired.hashCode()
        result = 31 * result + extension.hashCode()
        // An Int is its own hash, so childCount is added as it is. For example, a running result
        // of 10 and childCount 3 give 31*10+3 = 313.
        result = 31 * result + childCount
        result = 31 * result + upperFolder.hashCode()
        return result
    }

    override fun toString(): String {
        return "Directory(childIndex=$childIndex, displayName=$displayName, isHidden=$hidden, size=$size, lastModified=$lastModified, path=$path, isExpired=$expired, extension=$extension, childCount=$childCount, isUpperFolder=$upperFolder)"
    }
}
