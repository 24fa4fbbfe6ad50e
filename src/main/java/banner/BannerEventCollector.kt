/*
 * The older interstitial show flow's event collector (app.login.LoginCoroutine kind 9, which nothing
 * built launches now; the newer twin is app.ads2.FlowEmitter 0): each event of the controller's ad
 * is handled on the main thread by app.login.AuthResultContinuation kind 1 (the listener calls, the
 * end of the show on a hide or a display failure). Missing from the first commit; written from its
 * caller and that body.
 */
package banner

import ad.data.AdEvent
import ads.result.AdListener
import androidx.lifecycle.LifecycleOwner
import app.login.AuthResultContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import viewer.ViewerCleaner

class BannerEventCollector(
    private val listener: AdListener,
    private val controller: ViewerCleaner,
    private val owner: LifecycleOwner,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        withContext(
            Dispatchers.Main,
            AuthResultContinuation(value as AdEvent, listener, controller, owner, null) as suspend CoroutineScope.() -> Any?
        )
    }
}
