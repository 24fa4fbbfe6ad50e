/*
 * Collects AdManager.eventChannel through a mode 7 FlowFilterCollector that wraps an
 * AdStateEmitter built from the timeout, activity, f7 and listener.
 */
package app.ads2

import android.app.Activity
import app.calnotix.FlowFilterCollector
import ad.data.AdManager
import ad.result.AdListener
import com.google.android.gms.internal.ads.f7_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun adCollectCoroutine(
    f7: f7_2,
    adListener : AdListener,
    timeout : Long,
    requestActivity : Activity,
) {
    val x = AdStateEmitter(timeout, requestActivity, f7, adListener)
    AdManager.eventChannel.collect(
        FlowFilterCollector(7, x, f7)
    )
}

/** The coroutine body that ConsentResultHandler launches. */
class AdCollectCoroutine(
    private val f7: f7_2,
    private val adListener: AdListener,
    private val timeout: Long,
    private val requestActivity: Activity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adCollectCoroutine(f7, adListener, timeout, requestActivity)
}
