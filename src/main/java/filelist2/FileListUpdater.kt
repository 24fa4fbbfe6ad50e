/*
 * Reloads the file list in response to a folder change or a view-mode change and writes the result
 * into the view model's state flow with copy, so fields not named stay as they were. Each update
 * reads isPaidUser from the FileListState given at construction, not from the flow's current
 * value. After a reload, a scroll request is sent back through viewModel.dispatch so the list
 * lands on the wanted row.
 */
package filelist2

import com.dorvira.tortedor.TorteDorAndroid
import entry.FileEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.storage2.ViewMode

class FileListUpdater(
    private val viewModel: FileListViewModel,
    private val state: FileListState,
){
    /**
     * Runs in two separate steps, so the scroll step still runs after the reload has failed.
     */
    suspend fun updateFromUpdateFileList(
        scope: CoroutineScope,
        ad: UpdateFileList
    ): Unit {
        val viewModel = viewModel
        val stateFlowHolder: MutableStateFlow<FileListState> = viewModel.state
        try {
            // reloadFiles runs before any write, so the state is touched only once the new entries
            // exist.
            val entities = viewModel.reloadFiles(state.isPaidUser, fileItem = ad.fileItem)
            stateFlowHolder.update { value ->
                value.copy(
                    entityList = entities,
                    parentFileItem = ad.fileItem
                )
            }
        } catch (exc: Throwable) {
            val openFile = exc.message
            val log = TorteDorAndroid.instance
            // A failed reload leaves an empty list with no parent folder, and the sticky ad is
            // hidden.
            stateFlowHolder.update { value ->
                value.copy(
                    entityList = emptyList(),
                    parentFileItem = null,
                    isStickyNativeAdVisible = false
                )
            }
        }
        // A scroll is dispatched only when the request carries a scrollLocation; otherwise nothing
        // is sent.
        try {
            val scrollLocation = ad.scrollLocation
            if (scrollLocation != null) {
                // A non-empty requestName overrides position. The index is the row in the whole
                // list, ads included, e.g. [ad, a.txt, b.txt] with b.txt gives 2. An unknown name
                // gives 0.
                val scrollPosition = if (scrollLocation.requestName.length > 0) {
                    // Row of the named file entry in the whole list, falling back to the top
                    val entities = viewModel.uiState.value.entityList
                    // Stays -1 when no FileEntry in the list has the requested name.
                    var cursor = -1
                    for ((index, entityList) in entities.withIndex()) {
                        if (entityList is FileEntry && entityList.name == scrollLocation.requestName) {
                            cursor = index
                            break
                        }
                    }
                    if (cursor >= 0) cursor else 0
                } else {
                    scrollLocation.position
                }
                // The offset is passed through unchanged, whichever way the row was chosen.
                viewModel.dispatch(ScrollToLocationAfterUpdate(scrollPosition, scrollLocation.offset))
            }
        } catch (closeable: Throwable) {
            val reloadFiles = closeable.message
            val log = TorteDorAndroid.instance
        }
    }

    suspend fun updateViewMode(
        scope: CoroutineScope,
        request: ChangeViewMode
    ): Unit {
        val viewModel = viewModel
        val updater = viewModel.state
        try {
            // Only the view mode changes here; the folder is left as reloadFiles uses it.
            val entities = viewModel.reloadFiles(state.isPaidUser, viewMode = request.viewMode)
            updater.update { value ->
                value.copy(
                    entityList = entities,
                    viewMode = request.viewMode
                )
            }
            // Dispatched only after a successful reload, so a failure leaves the scroll position
            // alone.
            viewModel.dispatch(
                ScrollToLocationAfterUpdate(request.scrollPosition, request.scrollOffset)
            )
            // Hide the sticky ad in big-icon mode
            if (request.viewMode == ViewMode.BIGICON) {
                // Done as a second update after the scroll dispatch, so for a moment the new mode
                // is stored with the old visibility.
                updater.update { value ->
                    value.copy(isStickyNativeAdVisible = false)
                }
            }
        } catch (throwable: Throwable) {
            val result = throwable.message
            val log = TorteDorAndroid.instance
        }
    }
}
