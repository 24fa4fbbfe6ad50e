/*
 * Holds shared consent state and a wrapper that runs consent work, reporting exceptions other than
 * cancellation to Crashlytics (ErrorReporter) and returning null instead; also holds the shared
 * exit MREC and file-select native units.
 */
package app.ads

import ad.data.MrecAd
import ad.data.NativeAd
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import sdk.AdsRuntime

object ConsentGate {
    /** The MREC unit of the exit dialog, shared by every dialog of the process. */
    private val exitMrec: MrecAd by lazy { MrecAd(AdFormat.MREC.getLabel(AdsRuntime.context!!)) }

    /** The native unit of the file-select list. */
    private val fileSelectNative: NativeAd by lazy { NativeAd(AdFormat.NATIVE_FSEL.getLabel(AdsRuntime.context!!)) }

    @JvmStatic
    fun mrecAd(): MrecAd = exitMrec

    @JvmStatic
    fun gatedAd(): NativeAd = fileSelectNative

    /** Cleared when refreshing consent info fails or is cancelled. */
    @Volatile
    var consentGranted: Boolean = false

    /** Runs [block]; a failure other than cancellation is reported under [label] and yields null. */
    suspend fun <T : Any?> runGated(label: String, block: suspend () -> T): T? = try {
        block()
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Cancellation is rethrown before the general Exception catch, which would otherwise
        // swallow it.
        throw e
    } catch (e: Exception) {
        ErrorReporter.getInstance().log("ConsentGate $label failed")
        ErrorReporter.getInstance().recordException(e)
        null
    }
}
