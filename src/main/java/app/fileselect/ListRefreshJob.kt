/*
 * Refreshes the file list and loads the native ads into the shared view-model state, swallowing any
 * exceptions from either but the refresh's cancellation.
 */
package app.fileselect

import com.dorvira.tortedor.TorteDorAndroid
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

class ListRefreshJob(
    private val viewModel: ItemListViewModel,
    private val fileListState: FileListState,
) {
    suspend fun refreshList(): Unit {
        try {
            val items = viewModel.fetchList(fileListState.isPaidUser)
            if (items != null) {
                // Keeps the view model's current view mode; a null result changes nothing.
                viewModel.state.update { it.copy(entityList = items, viewMode = viewModel.viewMode) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.message
            val mainScope = TorteDorAndroid.instance
        }
    }

    suspend fun loadNativeAd() {
        val state = viewModel.state

        // Skipped for paid users and while another load is already running.
        if (fileListState.isPaidUser || fileListState.isNativeAdLoading) return

        // Set before the try and cleared after it, so the flag resets even when the load throws.
        state.update { it.copy(isNativeAdLoading = true) }
        try {
            // Each slot fetches only when no ad is cached in it.
            if (fileListState.shouldRequestAd() && fileListState.fileNativeAd == null) {
                val nativeAd = viewModel.loadFile()
                viewModel.state.update { it.copy(fileNativeAd = nativeAd) }
                viewModel.emit(ClearSelectionAction)
            }
            if (fileListState.shouldRequestAd() && fileListState.stickyNativeAd == null) {
                val stickyAd = viewModel.loadFile()
                viewModel.state.update { it.copy(stickyNativeAd = stickyAd) }
            }
        } catch (e: Throwable) {
            e.message
            val mainScope = TorteDorAndroid.instance
        }
        state.update { it.copy(isNativeAdLoading = false) }
    }
}
