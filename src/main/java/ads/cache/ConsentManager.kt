/*
 * Wraps the User Messaging Platform consent API in a process-wide singleton. The
 * ConsentInformation object is fetched lazily from an application context and cached in a volatile
 * field that both entry points share. cola reports whether ads may be requested. showConsentForm
 * suspends while it loads the consent form with a 10-second limit, then shows the form on the
 * activity currently tracked as alive and turns each outcome into a VideoPlaybackResult.
 */
package ads.cache

import android.app.Activity
import com.google.android.gms.internal.ads.su
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import ad.data.VideoPlaybackResult
import core.ActivityTracker
import core.AppContextHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import provider.RangeProvider

/**
 * 사용자 동의 관리.
 * - cola(): 광고 요청 가능 여부
 * - showConsentForm(activity): 동의 양식 표시
 */
object ConsentManager {

    @Volatile private var consentInformation: ConsentInformation? = null
    @Volatile private var consentChecked: Boolean = false

    private val mutex = Mutex()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val consentCallbacks = TargetDialogListener()

    private val retryPolicy = RangeProvider(7)

    fun cola(): Boolean {
        val ctx = AppContextHolder.context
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

        val timeoutSignal = su(1)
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
            timeoutSignal.a.set(true)
        } ?: return VideoPlaybackResult.FAILED

        // The form is shown on the tracked current activity rather than on the argument, which may
        // have finished during the load.
        val liveActivity = ActivityTracker.currentActivity?.get()
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?: return VideoPlaybackResult.INTERRUPTED

        val showDeferred = CompletableDeferred<VideoPlaybackResult>()
        loadedForm.show(liveActivity, ShortCutAdapter(showDeferred, liveActivity))
        return showDeferred.await()
    }
}
