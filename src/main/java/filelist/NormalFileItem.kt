/*
 * Describes one ordinary file in a list using only the eight FileItem2 fields, with equals,
 * hashCode and toString over all of them.
 */
package filelist

class NormalFileItem(
    override val childIndex: Int,
    override val displayName: String,
    override val hidden: Boolean,
    override val size: Long,
    override val lastModified: Long,
    override val path: String,
    override val expired: Boolean,
    override val extension: String
) : FileItem2 {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Only another NormalFileItem can match; a CompressedFileItem with the same shared
            // fields is still unequal.
            other is NormalFileItem ->
                this.childIndex == other.childIndex &&
                this.displayName == other.displayName &&
                this.hidden == other.hidden &&
                this.size == other.size &&
                this.lastModified == other.lastModified &&
                this.path == other.path &&
                this.expired == other.expired &&
                this.extension == other.extension
            else -> false
        }
    }

    /**
     * Fields are folded in the same order that equals compares them. For example, childIndex 0
     * leaves result 0, so the second step yields just displayName's hash.
     */
    override fun hashCode(): Int {
        var result = childIndex.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + hidden.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + expired.hashCode()
        result = 31 * result + extension.hashCode()
        return result
    }

    override fun toString(): String {
        return "NormalFile(childIndex=$childIndex, displayName=$displayName, isHidden=$hidden, size=$size, lastModified=$lastModified, path=$path, isExpired=$expired, extension=$extension)"
    }
}
