/*
 * Builds deferred startup work as suspend lambdas: one refreshes consent info, and the other
 * initializes AdManager, keeps the activity weakly, then initializes ads on the main thread.
 * Nothing runs until a returned lambda is invoked. An instance is one consent step that
 * StartupCoroutine runs through PreferenceGetAsync: kind 0 and 2 update the consent information
 * (0 for the privacy-options entry of the settings, 2 at the start), kind 1 shows the consent form
 * when it is required.
 */
package app.ads

import androidx.appcompat.app.AppCompatActivity
import ad.data.AdManager
import ads.cache.ConsentManager
import app.admob.AdsInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sdk.AdsRuntime
import java.lang.ref.WeakReference

class StartupInitializer(private val activity: AppCompatActivity, private val kind: Int) : suspend () -> Any? {

    override suspend fun invoke(): Any? = when (kind) {
        1 -> ConsentManager.showConsentFormIfRequired(activity)
        else -> ConsentManager.updateConsentInfo(activity)
    }

    companion object {
        /** Refreshes consent info for [activity]; the result is the consent manager's. */
        @JvmStatic
        fun consentRefreshTask(activity: AppCompatActivity): suspend () -> Any? = {
            ConsentManager.refreshConsentInfo(activity)
        }

        /** Registers [activity] with [AdManager], then continues on the main thread. */
        @JvmStatic
        fun adsInitTask(activity: AppCompatActivity): suspend () -> Any? = {
            AdManager.init(activity.application)
            AdsRuntime.currentActivity = WeakReference(activity)
            withContext(Dispatchers.Main.immediate) {
                // Main.immediate skips dispatching when the caller is already on the main thread.
                AdsInitializer.initialize(activity)
            }
        }
    }
}
