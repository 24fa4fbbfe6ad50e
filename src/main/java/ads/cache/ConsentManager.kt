/*
 * Wraps the User Messaging Platform consent API in a process-wide singleton. The
 * ConsentInformation object is fetched lazily from an application context and cached in a volatile
 * field that both entry points share. cola reports whether ads may be requested. showConsentForm
 * suspends while it loads the consent form with a 10-second limit, then shows the form on the
 * activity currently tracked as alive and turns each outcome into a VideoPlaybackResult.
 */
package ads.cache

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import ad.data.AdManager
import ad.data.VideoPlaybackResult
import sdk.AdsRuntime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 사용자 동의 관리.
 * - cola(): 광고 요청 가능 여부
 * - showConsentForm(activity): 동의 양식 표시
 * - refreshConsentInfo(activity): 동의 정보 갱신 후 필요하면 양식 표시
 * - updateConsentInfo / showConsentFormIfRequired: the two steps, for StartupInitializer's kinds
 */
object ConsentManager {

    @JvmField
    val instance: ConsentManager = this

    @JvmField @Volatile var consentInformation: ConsentInformation? = null
    /** Set once a consent refresh has finished. */
    @JvmField @Volatile var consentChecked: Boolean = false
    /** True until a consent refresh finds that ads may be requested; AdManager.isAdsAvailable reads it. */
    @JvmField @Volatile var consentPending: Boolean = true

    /** Callers wait on it until no refresh is starting. */
    @JvmField val lock = Any()

    private val mutex = Mutex()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Whether ads may be requested; Java callers use canRequestAds(). */
    @get:JvmStatic @get:JvmName("canRequestAds")
    val canRequestAds: Boolean
        get() = cola()

    fun cola(): Boolean {
        val ctx = AdsRuntime.context
        val info = consentInformation
            ?: ctx?.applicationContext?.let {
                UserMessagingPlatform.getConsentInformation(it)
            }?.also { consentInformation = it }
        // Returns false when no context is available yet, since there is then no consent
        // information to ask.
        return info?.canRequestAds() ?: false
    }

    suspend fun showConsentForm(activity: Activity): VideoPlaybackResult {
        val info = consentInformation ?: run {
            val ctx = activity.applicationContext
            ctx?.let {
                UserMessagingPlatform.getConsentInformation(it)
            }?.also { consentInformation = it }
        } ?: return VideoPlaybackResult.FAILED

        // 동의가 필요한 상태가 아니면 바로 끝.
        if (info.consentStatus != ConsentInformation.ConsentStatus.REQUIRED) return VideoPlaybackResult.COMPLETED

        val timeoutSignal = AtomicBoolean(false)
        val formDeferred = CompletableDeferred<ConsentForm?>()

        // The same listener type serves as both the success and the failure callback, and each
        // instance shares formDeferred and timeoutSignal.
        UserMessagingPlatform.loadConsentForm(
            activity.applicationContext,
            OnEncodingChangedListener(timeoutSignal, formDeferred),
            OnEncodingChangedListener(timeoutSignal, formDeferred)
        )

        val loadedForm = try {
            withTimeoutOrNull(10_000L) { formDeferred.await() }
        } finally {
            // Runs on success, on timeout and on cancellation, and sets the flag on the object
            // that both load listeners share.
            timeoutSignal.set(true)
        } ?: return VideoPlaybackResult.FAILED

        // The form is shown on the tracked current activity rather than on the argument, which may
        // have finished during the load.
        val liveActivity = AdsRuntime.currentActivity?.get()
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?: return VideoPlaybackResult.INTERRUPTED

        val showDeferred = CompletableDeferred<VideoPlaybackResult>()
        loadedForm.show(liveActivity, ShortCutAdapter(showDeferred, liveActivity))
        return showDeferred.await()
    }

    /**
     * Updates the consent information, then shows the consent form if it is required. Returns
     * whether ads may be requested afterwards; until they may, consentPending stays set.
     */
    suspend fun refreshConsentInfo(activity: Activity): Boolean = mutex.withLock {
        consentPending = true
        try {
            // A failed update leaves the earlier consent state in force.
            if (updateConsentInfo(activity) == null) {
                showConsentFormIfRequired(activity)
            }
            consentInformation!!.canRequestAds()
        } finally {
            consentChecked = true
            consentPending = !cola()
        }
    }.also {
        // As the start sequence does after its consent steps (StartupCoroutine case 22): once consent
        // allows ads, the ad SDK starts, also when the form was answered on a later screen.
        AdManager.applyConsent()
    }

    /** Asks UMP for the current consent requirements; returns the error, or null once updated. */
    suspend fun updateConsentInfo(activity: Activity): FormError? {
        val info = UserMessagingPlatform.getConsentInformation(activity.applicationContext)
            .also { consentInformation = it }
        val updated = CompletableDeferred<FormError?>()
        info.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { updated.complete(null) },
            { error -> updated.complete(error) }
        )
        return updated.await()
    }

    /** Shows the consent form when UMP requires one, and waits until it is dismissed. */
    suspend fun showConsentFormIfRequired(activity: Activity): FormError? {
        val dismissed = CompletableDeferred<FormError?>()
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error -> dismissed.complete(error) }
        return dismissed.await().also {
            consentChecked = true
            consentPending = !cola()
        }
    }
}
