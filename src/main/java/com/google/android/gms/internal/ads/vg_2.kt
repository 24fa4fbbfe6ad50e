/*
 * One of the app's merged classes (its callers name it by this build name): the home screen's
 * banner manager (ExplorerHomeFragment). It holds two banners, d for a signed-in user (a Coupang web
 * banner; its view wraps its content) and c for everyone else (an AdMob banner of the banner's own
 * height), makes each one's view once
 * (k, l), and loads the one that fits the sign-in state when the ad layer is ready
 * (AdStartCallback kind 1 calls c()). A failed load is retried after AdLoadState.RETRY_DELAYS_MS
 * while the screen is started. No banner loads for a paid member, in an ad-free period, or before
 * consent. a: the sign-in state the banner was made for; b(): the sign-in state now; e, f: its
 * scope and the job that follows the two banners' events: ResumableTask 11 (EventCollector 4,
 * AuthFlowContinuation 5) hands them to h and i and sets g, and FlowFilterCollector kind 3 retries
 * a failed load; g: the request state (ad.result.AdState, AdRequestState.IDLE before a request);
 * h, i: the screen's error source (a ProxyCallback: logs the load, hides the banner when it fails)
 * and callback, set on each start (i, a Function0, runs once a banner has loaded); j: the retry
 * state.
 */
package com.google.android.gms.internal.ads

import ad.data.AdEvent
import ad.data.AdLoadFailed
import ad.data.AdLoaded
import ad.data.AdManager
import ad.data.AdUnit
import ad.result.AdState
import adconfig.AdUnitConfig
import adstate.AdRequestState
import android.content.Context
import android.view.View
import app.ads.AdLoadState
import app.ads.AdPrefs
import app.ads2.DelegatingAction
import app.calnotix.FlowFilterCollector
import app.crash.TimedEmitter
import ads.mrec.ResumableTask
import androidx.lifecycle.asFlow
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.altoolslogin.MelberaUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

class vg_2(context: Context) {
    private val context: Context = context.applicationContext

    @Volatile
    private var user: MelberaUserData = MelberaUserData.NotLoggedIn

    @JvmField var a = false
    @JvmField val c: Any = AdUnitConfig.get(context).bannerUnit
    @JvmField val d: Any = AdUnitConfig.get(context).signedInBanner
    // immediate: f follows the banners' events from the screen's creation on, before onStart's first load
    @JvmField val e: Any = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField val g: Any = AtomicReference<Any>(AdRequestState.IDLE)
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField val j: Any = AdLoadState(e as CoroutineScope, DelegatingAction(this, 0))
    @JvmField val k: Any = lazy { DelegatingAction(this, 1).invoke() as View }
    @JvmField val l: Any = lazy { DelegatingAction(this, 2).invoke() as View }

    @JvmField var f: Any = (e as CoroutineScope).launch {
        launch {
            MelberaLoginManager.getInstance().SessionV1().melberaUserDataState().asFlow().collect { user = it }
        }
        launch {
            AdManager.eventChannel.collect(FlowFilterCollector(3, FlowCollector<Any?> { onEvent(it as AdEvent) }, this@vg_2))
        }
        ResumableTask(this@vg_2, 11).invoke(this)
    }

    /** Whether a user is signed in now. */
    fun b(): Boolean = user is MelberaUserData.LoggedIn

    private val banner: AdUnit get() = (if (a) d else c) as AdUnit

    /** Loads the banner for the sign-in state the screen last saw (a). */
    fun c() {
        val state = j as AdLoadState
        // the session's answer now: the collector of [user] may not have had its first value yet
        val current = MelberaLoginManager.getInstance().SessionV1().melberaUserDataState().value ?: user
        val premium = (current as? MelberaUserData.LoggedIn)?.premium == true
        if (premium || AdPrefs.isAdRemoved(context) || !AdManager.isAdsAvailable()) {
            state.loading = false
            return
        }
        state.loading = true
        @Suppress("UNCHECKED_CAST")
        (g as AtomicReference<Any>).set(AdState.LOADING)
        AdManager.load(banner)
    }

    /** A failed load of the banner is retried after the next of AdLoadState.RETRY_DELAYS_MS; a load resets the count. */
    private fun onEvent(event: AdEvent) {
        if (event.ad != banner) return
        val state = j as AdLoadState
        when (event) {
            is AdLoaded -> state.retryCount = 0
            is AdLoadFailed -> {
                val delays = AdLoadState.RETRY_DELAYS_MS
                if (state.retryEnabled && state.loading && state.retryCount < delays.size) {
                    val delay = delays[state.retryCount++]
                    state.job = (e as CoroutineScope).launch { TimedEmitter(delay, state).emitTimed() }
                }
            }
            else -> {}
        }
    }
}
