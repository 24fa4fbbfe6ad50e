/*
 * Builds deferred startup work as suspend lambdas: one refreshes consent info, and the other
 * initializes AdManager, keeps the activity weakly, then initializes ads on the main thread.
 * Nothing runs until a returned lambda is invoked.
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

object StartupInitializer {
    /** Refreshes consent info for [activity]; the result is the consent manager's. */
    fun consentRefreshTask(activity: AppCompatActivity): suspend () -> Any? = {
        ConsentManager.refreshConsentInfo(activity)
    }

    /** Registers [activity] with [AdManager], then continues on the main thread. */
    fun adsInitTask(activity: AppCompatActivity): suspend () -> Any? = {
        AdManager.init(activity.application)
        AdsRuntime.currentActivity = WeakReference(activity)
        withContext(Dispatchers.Main.immediate) {
            // Main.immediate skips dispatching when the caller is already on the main thread.
            AdsInitializer.initialize(activity)
        }
    }
}
