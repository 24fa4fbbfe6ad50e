/*
 * One of the app's merged suspend lambdas (its callers name it by this build name). Kind 8 is the
 * exit dialog's MREC preload job that LoginObserver launches before it requests the ad: it follows
 * the ad events of the exit MREC unit and keeps MrecExitDialog.STATE in step with them, so the
 * exit path knows whether the ad is ready to show.
 */
package androidx.lifecycle

import ad.data.AdDisplayFailed
import ad.data.AdDisplayed
import ad.data.AdEvent
import ad.data.AdLoadFailed
import ad.data.AdLoaded
import ad.data.AdManager
import ad.result.AdState
import app.ads.ConsentGate
import app.ads.MrecExitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

class b_2(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                val state = MrecExitDialog.STATE as java.util.concurrent.atomic.AtomicReference<AdState>
                val unit = ConsentGate.mrecAd()
                (AdManager.eventChannel as Flow<AdEvent>).collect { event ->
                    if (event.ad != unit) return@collect
                    when (event) {
                        is AdLoaded -> state.set(AdState.LOAD_SUCCEED)
                        is AdLoadFailed -> state.set(AdState.LOAD_FAILED)
                        is AdDisplayed -> state.set(AdState.SHOW_SUCCEED)
                        is AdDisplayFailed -> state.set(AdState.SHOW_FAILED)
                        else -> {}
                    }
                }
            }
        }
    }
}
