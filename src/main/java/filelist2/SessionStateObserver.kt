package filelist2

import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.tortedor.TorteDorAndroid
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

class SessionStateObserver(
    private val viewModel: FileListViewModel
){
    suspend fun CoroutineScope.invokeSuspend(): Unit {
        // Any failure from the session user-data flow other than cancellation is caught and logged here,
        // so collection ends without propagating.
        runCatching { MelberaLoginManager.getInstance().SessionV2().melberaUserDataState().collect(
            AdEventCollector(viewModel, 0)
        ) }.getOrElse {
            if (it is CancellationException) throw it
            val message = it.message
            val log = TorteDorAndroid.instance
            Log.e("SessionStateObserver", "Session user-data flow failed: $message", it)
        }
    }
}
