/*
 * The two jobs of the splash interstitial that StartActivity's start decision (DeferredTask)
 * launches on its controller f7_2. Variant 0 waits the controller's time limit (b) and, unless the
 * ad is on screen by then, lets the start go on. Variant 1 follows the intro unit's ad events: a
 * load within the limit is shown on the start screen; the start goes on once the ad is hidden or
 * fails to load or show.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

class SplashAdTask(
    private val controller: f7_2,
    private val listener: AdListener,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = controller.e as AtomicBoolean
        if (variant == 0) {
            delay(controller.b)
            if (!shown.get()) listener.onLoadFailed()
            return
        }
        val activity = (listener as kj_2).b as Activity
        val unit = AdUnitConfig.get(activity).introUnit
        val started = System.currentTimeMillis()
        (AdManager.eventChannel as Flow<AdEvent>).collect { event ->
            if (event.ad != unit) return@collect
            when (event) {
                is AdLoaded -> if (System.currentTimeMillis() - started < controller.b && !activity.isFinishing) {
                    shown.set(true)
                    AdManager.show(unit, activity)
                }
                is AdDisplayed -> listener.onDisplayed(event.metaData.networkName)
                is AdHidden -> listener.onHidden(event.metaData.networkName)
                is AdLoadFailed, is AdDisplayFailed -> listener.onLoadFailed()
                else -> {}
            }
        }
    }
}
