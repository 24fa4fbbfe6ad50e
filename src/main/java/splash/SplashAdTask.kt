/*
 * The two jobs of the splash interstitial that StartActivity's start decision (DeferredTask)
 * launches on its controller f7_2 (variant 0 as its job a). Variant 0 waits the controller's time
 * limit (b) and lets the start go on. Variant 1 follows the intro unit's ad events on the main
 * thread: a load within the limit cancels variant 0 and is shown on the start screen; the start
 * goes on once the ad is hidden or fails to load or show.
 */
package splash

import ad.data.AdDisplayFailed
import ad.data.AdDisplayed
import ad.data.AdEvent
import ad.data.AdHidden
import ad.data.AdLoadFailed
import ad.data.AdLoaded
import ad.data.AdManager
import ad.result.AdListener
import adconfig.AdUnitConfig
import android.app.Activity
import com.google.android.gms.internal.ads.f7_2
import com.google.android.gms.internal.ads.kj_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class SplashAdTask(
    private val controller: f7_2,
    private val listener: AdListener,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 0) {
            delay(controller.b)
            withContext(Dispatchers.Main) { listener.onLoadFailed() }
            return
        }
        val activity = (listener as kj_2).b as Activity
        val unit = AdUnitConfig.get(activity).introUnit
        val started = System.currentTimeMillis()
        (AdManager.eventChannel as Flow<AdEvent>).collect { event ->
            if (event.ad != unit) return@collect
            withContext(Dispatchers.Main) { when (event) {
                is AdLoaded -> if (System.currentTimeMillis() - started < controller.b && !activity.isFinishing) {
                    (controller.a as Job).cancel()
                    AdManager.show(unit, activity)
                }
                is AdDisplayed -> listener.onDisplayed(event.metaData.networkName)
                is AdHidden -> listener.onHidden(event.metaData.networkName)
                is AdLoadFailed, is AdDisplayFailed -> listener.onLoadFailed()
                else -> {}
            } }
        }
    }
}
