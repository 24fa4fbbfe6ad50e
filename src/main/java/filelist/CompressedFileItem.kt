/*
 * Describes one entry inside an archive as an immutable file-list item: the shared FileItem2
 * fields plus the entry's index and name in the archive, its encoding and an encryption flag.
 * Equality and hashing cover all twelve fields in the same order, so items match only when every
 * field matches, and equal items always hash alike. An item never equals a DirectoryItem or a
 * NormalFileItem, because equals first checks the class.
 */
package filelist

class CompressedFileItem(
    override val childIndex: Int,
    val indexInArchive: Int,
    override val size: Long,
    override val lastModified: Long,
    override val displayName: String,
    override val path: String,
    override val extension: String,
    val nameInArchive: String,
    val encoding: String,
    override val hidden: Boolean,
    override val expired: Boolean,
    val cryptArchive: Boolean
) : FileItem2 {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is CompressedFileItem ->
                this.childIndex == other.childIndex &&
                this.displayName == other.displayName &&
                this.hidden == other.hidden &&
                this.size == other.size &&
                this.lastModified == other.lastModified &&
                this.path == other.path &&
                this.expired == other.expired &&
                this.extension == other.extension &&
                this.indexInArchive == other.indexInArchive &&
                this.nameInArchive == other.nameInArchive &&
                this.encoding == other.encoding &&
                this.cryptArchive == other.cryptArchive
            else -> false
        }
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, wrapping on Int overflow. For
     * example, childIndex 2 and a displayName hashing to 5 give 31*2+5 = 67. Booleans add 1231 or
     * 1237, and Longs fold their two halves together with XOR.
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
        result = 31 * result + indexInArchive.hashCode()
        result = 31 * result + nameInArchive.hashCode()
        result = 31 * result + encoding.hashCode()
        result = 31 * result + cryptArchive.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompressedFile(childIndex=$childIndex, displayName=$displayName, isHidden=$hidden, size=$size, lastModified=$lastModified, path=$path, isExpired=$expired, extension=$extension, indexInArchive=$indexInArchive, nameInArchive=$nameInArchive, encoding=$encoding, isCryptArchive=$cryptArchive)"
    }
}
