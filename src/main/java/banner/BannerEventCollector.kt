/*
 * The interstitial show flow's event handler (app.login.LoginCoroutine kind 9, which AdShowLambda
 * launches once it shows the ad): each event of the controller's ad goes to the show's listener on the
 * main thread, in the listener calls app.ad.collect.AdEventCoroutine makes for the same events; a hide
 * or a display failure ends the show (the manager's loading restarts and the show job is cancelled),
 * and a hide records the dismissal time that AdController.showAd checks. Missing from the first
 * commit; written from its caller and its twins (AdEventCoroutine, app.ads2.AdEventHandler).
 */
package banner

import ad.model.AdDisplayFailedEvent
import ad.model.AdDisplayedEvent
import ad.model.AdHiddenEvent
import ad.model.AdLoadFailedEvent
import ad.model.AdLoadStartEvent
import ad.model.AdLoadedEvent
import ads.result.AdListener
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ad.collect.AdController
import app.ad.collect.AdManager
import com.dorvira.tortedor.R
import com.dorvira.tortedor.TorteDorAndroid
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BannerEventCollector(
    private val listener: AdListener,
    private val controller: AdController,
    private val owner: LifecycleOwner,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = withContext(Dispatchers.Main) {
        when (value) {
            is AdLoadStartEvent -> listener.onShown()
            is AdLoadedEvent -> listener.onClicked(value.metaData.networkName)
            is AdLoadFailedEvent -> listener.onProgress(value.error.code)
            is AdDisplayedEvent -> {
                (controller.shownFlag as AtomicBoolean).set(true)
                listener.onLoaded(value.metaData.networkName)
            }
            is AdDisplayFailedEvent -> {
                (controller.shownFlag as AtomicBoolean).set(false)
                listener.onError(value.error.code, value.metaData.networkName)
                endShow()
            }
            is AdHiddenEvent -> {
                (controller.shownFlag as AtomicBoolean).set(false)
                val context = TorteDorAndroid.instance
                context.getSharedPreferences(context.getString(R.string.shared_preference_name), Context.MODE_PRIVATE)
                    .edit().putLong("last_interstitial_dismissed_time", System.currentTimeMillis()).apply()
                listener.onDisplayed(value.metaData.networkName)
                endShow()
            }
            // Clicks, expansions, revenue and the like change nothing in the show.
            else -> Unit
        }
    }

    private fun endShow() {
        (controller.adManager as AdManager).observe(owner)
        (controller.job as Job).cancel(null)
    }
}
