package nid

import com.navercorp.nid.oauth.util.NidOAuthCallback
import kotlinx.coroutines.CoroutineScope

/** The main-thread block of the Naver logout (ResumableTask case 14): the callback hears of success. */
class NidCallbackTask(
    private val callback: NidOAuthCallback,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.onSuccess()
    }
}
