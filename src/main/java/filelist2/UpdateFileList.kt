/*
 * Event asking the view model to list one folder's files.
 */
package filelist2

import com.dorvira.example.data.FileItem
import app.storage2.ScrollLocation

data class UpdateFileList(
    val parentFileItem: FileItem?,
    val scrollLocation: ScrollLocation?,
) : FileListEvent
