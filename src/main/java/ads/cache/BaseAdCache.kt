/*
 * Common base of the ad caches: the event flow that AdManager merges into its eventChannel, and
 * the consent gate that every load goes through. schedule reports the load's start (AdLoadStart, which
 * AdAnalytics logs as load_try and the ad's listeners as onLoadStarted), then runs the load at once when consent
 * allows ads; otherwise it shows the consent form on the current activity and loads only if
 * consent was then given and the request is still current (check). Without an activity, or when
 * consent is refused, the load fails with ConsentRequiredException and fail runs.
 */
package ads.cache

import ad.data.AdEvent
import ad.data.AdLoadFailed
import ad.data.AdLoadStart
import ad.data.AdUnit
import ad.data.ConsentRequiredException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import sdk.AdsRuntime
import java.util.concurrent.ConcurrentHashMap

abstract class BaseAdCache {
    /** The consent-waiting job of each unit. */
    @JvmField
    val retryJobs = ConcurrentHashMap<AdUnit, Job>()

    /** Units whose load waits for the consent form. */
    @JvmField
    val pendingRetries = ConcurrentHashMap<AdUnit, Boolean>()

    @JvmField
    val events = MutableSharedFlow<AdEvent>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val gateScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun dispatch(event: AdEvent) {
        events.tryEmit(event)
    }

    fun schedule(unit: AdUnit, check: () -> Boolean, fail: () -> Any?, load: () -> Any?) {
        dispatch(AdLoadStart(unit))
        if (ConsentManager.canRequestAds) {
            load()
            return
        }
        val activity = AdsRuntime.currentActivity.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (activity == null) {
            dispatch(AdLoadFailed(unit, ConsentRequiredException()))
            fail()
            return
        }
        pendingRetries[unit] = true
        val job = gateScope.launch {
            try {
                ConsentManager.showConsentForm(activity)
            } finally {
                if (retryJobs.remove(unit, coroutineContext[Job]!!)) pendingRetries.remove(unit)
            }
            if (!check()) return@launch
            if (ConsentManager.canRequestAds) {
                load()
            } else {
                dispatch(AdLoadFailed(unit, ConsentRequiredException()))
                fail()
            }
        }
        retryJobs.put(unit, job)?.cancel()
    }
}
