/*
 * The interstitial gate of a screen (kind 0: the image viewer, TortedorImageViewerActivity): it
 * starts the periodic interstitial loader (app.ads2.AdManager) on the screen's lifecycle, and run
 * shows a loaded interstitial before the screen goes on (afterAd), unless the user is a paid member,
 * in an ad-free period, closed an interstitial within ad_itst_frequency, just saw the intro ad or no
 * ad is ready (IntroAdDecision). placement: the ad units (its interstitial); adManager: the loader;
 * job: the running show collector; scope: its scope. Older callers name the class app.viewer.ViewerCleaner, ad.listener.AdListenerScope or
 * cleanup.ViewerCleaner.
 */
package viewer

import ad.data.AdEvent
import ad.data.AdManager as Ads
import ad.result.AdListener
import adconfig.AdUnitConfig
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdManager
import app.ads2.FlowEmitter
import app.ads2.IntroAdDecision
import com.dorvira.tortedor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import screen.ConsentRequester

class ViewerCleaner(activity: Activity, @Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField val placement: Any = AdUnitConfig.get(activity)
    @JvmField val adManager: Any = AdManager(activity.applicationContext)
    @JvmField var job: Any = Job().apply { cancel() }
    @JvmField val scope: Any = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        (activity as? LifecycleOwner)?.let { (adManager as AdManager).observe(it) }
    }

    /**
     * Shows a loaded interstitial on the activity if the checks allow one; afterAd hears how it went. An interstitial
     * dismissed less than ad_itst_frequency ago skips the show (no dismissal recorded: -1).
     */
    fun run(activity: Activity, owner: LifecycleOwner, afterAd: AdListener) {
        val dismissed = activity.getSharedPreferences(activity.getString(R.string.shared_preference_name), Context.MODE_PRIVATE)
            .getLong("last_interstitial_dismissed_time", -1L)
        val skip = System.currentTimeMillis() - dismissed <= (adManager as AdManager).impressionDelayMillis
        val decision = IntroAdDecision(this, afterAd, skip, activity, owner)
        ConsentRequester.request(owner) { premium -> decision.invoke(premium) }
    }

    /** Stops the loader and the show collector when the screen is destroyed. */
    fun release() {
        (adManager as AdManager).cancelJob()
        (scope as CoroutineScope).cancel()
    }

    /** The show collector IntroAdDecision launches: the interstitial's events go to the listener until it is over. */
    fun showCollector(listener: AdListener, owner: LifecycleOwner): suspend CoroutineScope.() -> Unit = {
        val unit = (placement as AdUnitConfig).interstitialUnit
        @Suppress("UNCHECKED_CAST")
        (Ads.eventChannel as Flow<AdEvent>).filter { it.ad == unit }.collect(FlowEmitter(listener, this@ViewerCleaner, owner))
    }
}
