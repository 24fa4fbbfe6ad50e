/*
 * Watches the login session's user data state for as long as it keeps emitting. Each
 * UserDataPrepared state makes the view model receive an EntryLongPress with null targets and
 * false, and every other state is ignored.
 */
package app.fileselect

import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.tortedor.TorteDorAndroid

class SessionStateObserver(private val viewModel: ItemListViewModel) {

    /**
     * Suspends until the state flow completes or throws; any Throwable ends collection and is
     * swallowed.
     */
    suspend fun observe() {
        try {
            val sessionManager = MelberaLoginManager.instance.SessionV2()
            sessionManager.melberaUserDataState().collect { state ->
                when (state) {
                    is MelberaUserDataState.UserDataPrepared -> {
                        viewModel.dispatch(EntryLongPress(null, null, false))
                    }
                    else -> {}
                }
            }
        } catch (ex: Throwable) {
            // Failures are ignored.
            ex.message
            TorteDorAndroid.instance
        }
    }
}
