/*
 * A file inside an archive to open, and where it is extracted to for that.
 */
package open

import com.dorvira.example.data.FileOpenItem
import storage.DecompressTarget

data class OpenArchiveEntryRequest(val archive: FileOpenItem.FileInArchive, val target: DecompressTarget)
