/*
 * The coroutine LoginResultHandler starts when the login manager reports an expired session or a
 * deleted account: the session logs out (token and user data cleared), then the action runs on
 * the main thread.
 */
package app.session

import com.dorvira.altoolslogin.MelberaLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

@Suppress("DEPRECATION")
class SessionTask(
    private val session: MelberaLoginManager.SessionV2,
    private val action: Runnable,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.logout()
        withContext(Dispatchers.Main) { action.run() }
    }
}
