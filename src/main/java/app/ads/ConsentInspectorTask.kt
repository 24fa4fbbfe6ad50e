/*
 * Refreshes consent info through ConsentGate and clears the shared consent flag unless the refresh
 * returns true. It also opens the AdMob ad inspector after waiting for ads initialization to
 * complete.
 */
package app.ads

import android.util.Log
import ads.cache.ConsentManager
import app.admob.AdsInitializer
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import com.dorvira.tortedor.MainActivity
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.CancellationException

object ConsentInspectorTask {
    suspend fun showConsentFormIfAny(activity: MainActivity) {
        // Any result but success clears the consent flag, as does cancellation.
        try {
            // runGated returns null on a failed refresh, so a failure also clears the flag.
            ConsentGate.runGated("refreshConsentInfo") {
                ConsentManager.refreshConsentInfo(activity)
            }.let { result ->
                if (result != true) ConsentGate.consentGranted = false
            }
        } catch (e: CancellationException) {
            ConsentGate.consentGranted = false
            // Rethrowing keeps the coroutine cancelled after the flag is cleared.
            throw e
        }
    }

    /** Waits until ads are initialized, then opens the AdMob ad inspector. */
    suspend fun openAdInspector(activity: MainActivity) {
        AdsInitializer.ensureStarted()
        AdsInitializer.initialized.join()
        // The callback gets a null error when the inspector opens without error; either way the
        // message goes to the log and to ErrorReporter.
        MobileAds.openAdInspector(activity) { error ->
            val msg = error?.let { "inspector opened; error=code=${it.code} msg=${it.message}" }
                ?: "inspector opened cleanly"
            Log.d("AdManager", "InspectPOST: $msg")
            ErrorReporter.getInstance().log(msg)
        }
    }
}
