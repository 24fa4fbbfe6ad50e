/*
 * Turns a folder's child (a FileItem) into the list row the FileListAdapter shows: a folder (or
 * the ".." entry) becomes a DirectoryEntry, an entry of an opened archive (a FileInfo) a
 * CompressedFileEntry, any other file a NormalFileEntry. The index is the child's position in
 * its folder, by which the explorer finds the item again.
 */
package mapper

import archive.entries.CompressedFileEntry
import archive.entries.DirectoryEntry
import archive.entries.NormalFileEntry
import com.dorvira.example.data.FileItem
import com.dorvira.tortedor.core.FileInfo
import entries.ListEntry

class EntryMapper(val kind: Int) {
    fun toEntry(item: FileItem): ListEntry {
        val index = item.parent?.children?.indexOf(item) ?: 0
        val name = item.name
        val hidden = name.startsWith(".") && !item.isParentEntry
        return when {
            // a folder of the disk has the count of its entries on disk in childCount; a folder of an
            // archive (a FileInfo, whose childCount counts its folders and "..") counts its entries
            item.isDirectory || item.isParentEntry -> DirectoryEntry(index, if (item is FileInfo) item.getChildCount(true) else item.childCount, item.size, item.lastModified,
                name, item.path, "", hidden, false, item.isParentEntry)
            item is FileInfo -> CompressedFileEntry(index, item.childCount2, item.size, item.lastModified, name, item.path,
                item.extension, item.path, "", hidden, false, item.isProtected)
            else -> NormalFileEntry(index, name, hidden, item.size, item.lastModified, item.path, false, item.extension)
        }
    }
}
