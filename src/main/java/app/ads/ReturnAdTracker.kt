/*
 * The return ad: the interstitial shown when the app comes back to the front after it stayed in the
 * background for at least ia_min_background_duration_passed seconds (remote config).
 * DispatchFunction case 21 handles the process lifecycle events with it: ON_STOP records stoppedAt
 * (a stop within 5 s of markedAt skips the next return ad), ON_START shows the ad on the top
 * activity when that is a ReturnAdHost. observer keeps the ad loaded while an activity is in front;
 * adManager shows it, unless the user is a paid member or in an ad-free period.
 */
package app.ads

import ad.data.AdDisplayFailed
import ad.data.AdDisplayed
import ad.data.AdEvent
import ad.data.AdHidden
import ad.data.AdManager
import ad.result.AdListener
import adconfig.AdUnitConfig
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.admob.AdsInitializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import screen.ConsentRequester

class ReturnAdTracker(@JvmField val context: Context) {
    @JvmField var stoppedAt = 0L
    @JvmField var markedAt = 0L
    @JvmField var skipNextReturnAd = false
    @JvmField val observer = Preloader()
    @JvmField val adManager = Presenter()

    private val unit get() = AdUnitConfig.get(context).interstitialUnit

    /** Loads the return ad while an activity is in front (attached on start, detached on stop). */
    inner class Preloader {
        var owner: LifecycleOwner? = null
            private set

        fun attach(owner: LifecycleOwner) {
            this.owner = owner
            // the process's start comes before the ad SDK's: the load waits for it while this screen lives
            owner.lifecycleScope.launch {
                AdsInitializer.initialized.join()
                if (this@Preloader.owner === owner && AdManager.isAdsAvailable() && !AdManager.isReady(unit)) {
                    AdManager.load(unit)
                }
            }
        }

        fun detach() {
            owner = null
        }
    }

    /** Shows the loaded return ad on the activity; the listener hears the display and its end. */
    inner class Presenter {
        fun show(activity: Activity, owner: LifecycleOwner, listener: AdListener) {
            // the paid-member answer and the ad-free period hold the ad back
            ConsentRequester.request(owner) { premium ->
                if (premium || AdPrefs.isAdRemoved(activity) || !AdManager.isAdsAvailable() || !AdManager.isReady(unit)) {
                    listener.onLoaded()
                } else {
                    owner.lifecycleScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        (AdManager.eventChannel as Flow<AdEvent>).first { event ->
                            if (event.ad != unit) return@first false
                            when (event) {
                                is AdDisplayed -> { listener.onDisplayed(event.metaData.networkName); false }
                                is AdHidden -> { listener.onHidden(event.metaData.networkName); true }
                                is AdDisplayFailed -> { listener.onDisplayFailed(event.metaData.networkName); true }
                                else -> false
                            }
                        }
                    }
                    AdManager.show(unit, activity)
                }
            }
        }
    }
}
