package filelist2

import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.tortedor.TorteDorAndroid
import kotlinx.coroutines.CoroutineScope

class SessionStateObserver(
    private val viewModel: FileListViewModel
){
    suspend fun CoroutineScope.invokeSuspend(): Unit {
        // Any failure from the session user-data flow is caught here, so collection ends without
        // propagating.
        runCatching { MelberaLoginManager.getInstance().SessionV2().melberaUserDataState().collect(
            AdEventCollector(viewModel, 0)
        ) }.getOrElse {
            val message = it.message
            val log = TorteDorAndroid.instance
        }
    }
}
