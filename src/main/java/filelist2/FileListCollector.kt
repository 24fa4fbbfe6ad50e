/*
 * Ties one native ad to the file-list view model: collectAd feeds AdManager.flow into an
 * AdEventCollector through a FlowFilterCollector, and awaitPreferences waits on the view model's
 * actionsDirectory for a preferences request for that ad.
 */
package filelist2

import ad.model.AdManager
import ad.model.NativeAd
import com.dorvira.splunk.internal.core.FlowFilterCollector
import preferences.PreferencesRequest

class FileListCollector(
    private val viewModel: FileListViewModel,
    private val ad: NativeAd
){
    suspend fun collectAd(): Unit {
        // collect suspends the caller until AdManager.flow completes or the coroutine is
        // cancelled.
        AdManager.flow.collect(
            FlowFilterCollector(
                12,
                AdEventCollector(viewModel, 2),
                ad
            )
        )
    }

    suspend fun awaitPreferences(): Any? {
        val eventLog = viewModel.actionsDirectory
        return eventLog.awaitResult(PreferencesRequest(ad))
    }
}
