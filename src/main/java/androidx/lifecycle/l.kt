/*
 * One of the app's merged FlowCollectors (its caller names it by this build name), built from a
 * Context. Kind 8 follows the ad events that app.crash.StartupCoroutine case 25 lets through: when an
 * ad has been closed (ad.data.AdHidden), the ad-removal offer runs on the main thread
 * (app.crash.AdIdLoader mode 1, AdDialogs.showIfEligible); other events do nothing. It is the current
 * build's twin of ads.mrec.EventCollector kind 6.
 */
package androidx.lifecycle

import ad.data.AdHidden
import android.content.Context
import app.crash.AdIdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class l(private val owner: Any?, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is AdHidden) {
            withContext(Dispatchers.Main, AdIdLoader(owner as Context, null, 1) as suspend CoroutineScope.() -> Any?)
        }
    }
}
