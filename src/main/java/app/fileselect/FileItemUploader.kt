/*
 * Loads a shortcut's file list into the view model's entity state, then scrolls to the shortcut's
 * saved location. A fetch error clears the list and parent file, but scrolling still runs. A null
 * fetch result returns from invoke, skipping the scroll.
 */
package app.fileselect

import com.dorvira.tortedor.TorteDorAndroid
import entries.FileEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class FileItemUploader(
    private val viewModel: ItemListViewModel,
    private val state_var: FileListState,
    private val item: ShortCutAdapter,
    private val idx: Int
) {
    suspend operator fun invoke() {
        try {
            val entityList = viewModel.fetchList(
                state_var.isPaidUser, (item as FileShortCut).fileItem, null, idx
            ) ?: return
            viewModel.entityFlow.update {
                it.copy(entityList = entityList, viewMode = viewModel.shellMode)
            }
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            ex.message
            TorteDorAndroid.instance
            viewModel.entityFlow.update {
                // Clears the list, parent file and ad-only flag.
                it.copy(emptyList(), parFile = null, showNativeAdOnly = false)
            }
        }
        try {
            ((item as FileShortCut).location ?: return).apply {
                // Starts from the stored position, overridden when a focus key is set.
                var position = pos

                if (requestFocusKey.isNotEmpty()) {
                    // The index is the row in the whole list, headers and ads included, so for
                    // [header, a, b] and key b.path the position is 2, and a missing path gives 0.
                    position = viewModel.entityState.value.entityList
                        .indexOfFirst { (it as? FileEntry)?.path == requestFocusKey }
                        .takeIf { it >= 0 } ?: 0
                }

                viewModel.dispatch(ScrollToLocationAfterUpdate(position, scrollOffset))
            }
        } catch (ex: Throwable) {
            ex.message
            TorteDorAndroid.instance
        }
    }
}
