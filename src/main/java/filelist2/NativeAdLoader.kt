/*
 * Loads the sticky and file native ads into the view model's state while guarding the load with
 * isNativeAdLoading. Every decision uses the snapshot given at construction, not the flow's
 * current value. Each empty slot is filled from viewModel.initialize(), and the flag is cleared
 * again after a cancellation or after the loads end.
 */
package filelist2

import ad.model.NativeAd
import com.dorvira.tortedor.TorteDorAndroid
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class NativeAdLoader(
    private val initialState: FileListState,
    private val viewModel: FileListViewModel
){
    suspend fun run(scope: CoroutineScope): Unit {
        val stateFlowHolder: MutableStateFlow<FileListState> = viewModel.state
        val initial = initialState
        // Paid users and a load already marked as running both skip the whole run, and in that
        // case the flag is not touched.
        if (initial.isPaidUser || initial.isNativeAdLoading) return
        stateFlowHolder.update { value ->
            value.copy(isNativeAdLoading = true)
        }
        try {
            if (initial.shouldLoadAd() && initial.stickyNativeAd == null) {
                // The safe cast stores null in the slot when initialize returns anything other
                // than a NativeAd.
                val loadedAd: NativeAd? = viewModel.initialize() as? NativeAd
                stateFlowHolder.update { value ->
                    value.copy(stickyNativeAd = loadedAd)
                }
            }
            if (initial.shouldLoadAd() && initial.fileNativeAd == null) {
                val loadedFileAd: NativeAd? = viewModel.initialize() as? NativeAd
                stateFlowHolder.update { value ->
                    value.copy(fileNativeAd = loadedFileAd)
                }
                // Filling the file ad slot also scrolls the list back to the start.
                viewModel.dispatch(ScrollToStart.instance)
            }
        } catch (exc: Throwable) {
            // Cancellation clears the flag and is rethrown, so the update at the end is skipped on
            // that path.
            if (exc is CancellationException) {
                stateFlowHolder.update { value ->
                    value.copy(isNativeAdLoading = false)
                }
                throw exc
            }
            exc.printStackTrace()
            val initialize = exc.message
            val log = TorteDorAndroid.instance
        }
        stateFlowHolder.update { value ->
            value.copy(isNativeAdLoading = false)
        }
    }
}
