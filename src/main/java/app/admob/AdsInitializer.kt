/*
 * Starts the ad SDK once, and only once consent allows ads: AdManager.initialize switches the ad
 * layer to the AdMob backend and SdkBootstrap starts Mobile Ads, which completes [initialized].
 * Without consent nothing starts and [initialized] stays open.
 */
package app.admob

import ad.data.AdConfig
import ad.data.AdManager
import ads.cache.ConsentManager
import android.app.Activity
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import sdk.AdsRuntime
import java.util.concurrent.atomic.AtomicBoolean

object AdsInitializer {
    private val started = AtomicBoolean(false)

    /** Completes when the Mobile Ads SDK has finished initializing. */
    @JvmField
    val initialized: CompletableJob = Job()

    /** The name ThumbnailLoadJob waits on. */
    val initialization: Job
        get() = initialized

    fun initialize(activity: Activity) {
        AdsRuntime.register(activity.application)
        ensureStarted()
    }

    fun initialize() = ensureStarted()

    fun ensureStarted() {
        val context = AdsRuntime.context ?: return
        // The consent check stays in force: no SDK start, so no ad request, before consent.
        if (!ConsentManager.canRequestAds) return
        if (!started.compareAndSet(false, true)) return
        AdManager.initialize(context, AdConfig(), ArrayList(), null)
    }
}
